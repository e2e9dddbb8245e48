/*
 * Paints a text map onto a new bitmap at 64 pixels per cell. The background is stretched over the
 * whole image first. Each '#' cell then gets one of four tiles, chosen by whether its left and
 * right neighbours are also '#'.
 */
package levels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.torlazo.BitmapCache;
import com.torlazo.R;

class TileRenderer {

  public static Bitmap renderMap(String[] map, Bitmap background,BitmapCache cache) {
    Rect dstRect=new Rect();
    int height=map.length;
    int width=map[0].length();
    // The bitmap is registered with the shared BitmapCache instance as recyclable before it is
    // returned.
    Bitmap retVal =
        Bitmap.createBitmap(width*64,height*64, Bitmap.Config.ARGB_8888);
    BitmapCache.getInstance().addRecyclable(retVal);
    Canvas draw=new Canvas(retVal);
    dstRect.left=0;
    dstRect.top=0;
    dstRect.right=retVal.getWidth();
    dstRect.bottom=retVal.getHeight();
    // The background bitmap is stretched over the whole output.
    draw.drawBitmap(background,null,dstRect,null);
    for (int row=0;row<height;++row) {
      for (int col=0;col<width;++col) {
        // Cells beyond the map's left or right edge count as '#'. So a '#' in column 0 with a
        // space to its right picks tile_110.
        char left='#';
        char right='#';
        if (col>0)
          left=map[row].charAt(col-1);
        if (col<(width-1))
          right=map[row].charAt(col+1);
        char middle=map[row].charAt(col);
        Bitmap b = pickTile(left,middle,right,cache);
        if (b!=null) {
          dstRect.left = col * 64;
          dstRect.top = row * 64;
          dstRect.right = dstRect.left + 64;
          dstRect.bottom = dstRect.top + 64;
          draw.drawBitmap(b, null, dstRect, null);
        }
      }
    }
    return retVal;
  }

  private static Bitmap pickTile(char left, char middle, char right, BitmapCache cache) {
    // 0 means no tile: a middle that is not '#', or a neighbour that is neither '#' nor a space,
    // leaves the background showing.
    int drawableId = 0;
    if (left == ' ' && middle == '#' && right == ' ') {
      drawableId = R.drawable.tile_010;
    } else if (left == '#' && middle == '#' && right == ' ') {
      drawableId = R.drawable.tile_110;
    } else if (left == ' ' && middle == '#' && right == '#') {
      drawableId = R.drawable.tile_011;
    } else if (left == '#' && middle == '#' && right == '#') {
      drawableId = R.drawable.tile_111;
    }
    if (drawableId!=0) {

      return cache.loadBitmap(drawableId,true);
    }
  return null;
  }

}
