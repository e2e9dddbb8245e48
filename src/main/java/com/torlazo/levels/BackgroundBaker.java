/*
 * Renders a level's solid terrain into one bitmap so the scene can draw it as a single still
 * sprite. bake sizes the image at 64 pixels per pattern character, stretches the base picture over
 * all of it, and then draws a ground tile for each '#' whose art depends on its horizontal
 * neighbours. Cells off the edge of a row count as '#'.
 */
package com.torlazo.levels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.torlazo.BitmapManager;
import com.torlazo.R;

public class BackgroundBaker {

    public static final int TILE_SIDE = 64;

    /**
     * The array must not be empty, and no row may be shorter than row 0, or character reads go out
     * of range.
     */
    public static Bitmap bake(String[] pattern,Bitmap baseBackground,BitmapManager bManager) {

    	Rect area = new Rect();

        int nRows = pattern.length;
        int nCols = pattern[0].length();

        // Example: Level01's pattern of 5 rows by 8 columns gives a 512 by 320 image.
        Bitmap newBitmap = Bitmap.createBitmap(nCols * TILE_SIDE,nRows * TILE_SIDE,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        area.left = 0;
        area.top = 0;
        area.right = newBitmap.getWidth();
        area.bottom = newBitmap.getHeight();
        // A null source rectangle draws the whole base bitmap, scaled to fill the full image.
        canvas.drawBitmap(baseBackground, null, area, null);

        for( int row = 0; row < nRows; row++ ) {
            for( int col = 0; col < nCols; col++ ) {
                // Edge default: a solid cell in column 0 or in the last column joins the border
                // instead of showing an end cap.
                char left = '#';
                char right = '#';

                if( col > 0 ) {
                    left = pattern[row].charAt(col-1);
                }

                if( col < (nCols-1) ) {
                    right = pattern[row].charAt(col+1);
                }

                Bitmap toRender = getTile(left, pattern[row].charAt(col), right, bManager);

                if( toRender != null ) {
                    area.left = col * TILE_SIDE;
                    area.right = area.left + TILE_SIDE;
                    area.top = row * TILE_SIDE;
                    area.bottom = area.top + TILE_SIDE;

                    // The rectangle is reused for each tile; only the destination cell changes.
                    canvas.drawBitmap(toRender, null, area, null);
                }
            }
        }

        return newBitmap;
    }

    /**
     * Only '#' cells with neighbours of ' ' or '#' get a tile; any other combination, including
     * spaces, returns null and leaves the background showing. Example: in "### ####" column 2 has
     * '#' on the left and ' ' on the right, so it gets tile_110.
     */
    private static Bitmap getTile(char left,char tilechar,char right,BitmapManager bManager) {

        if( left == ' ' && tilechar == '#' && right == ' ' ) {
            return bManager.get(R.drawable.tile_010,true);
        }
        else if( left == '#' && tilechar == '#' && right == ' ' ) {
            return bManager.get(R.drawable.tile_110,true);
        }
        else if( left == ' ' && tilechar == '#' && right == '#' ) {
            return bManager.get(R.drawable.tile_011,true);
        }
        else if( left == '#' && tilechar == '#' && right == '#' ) {
            return bManager.get(R.drawable.tile_111,true);
        }

        return null;
    }
}
