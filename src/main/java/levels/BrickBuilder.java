/*
 * Merges the '#' cells of a text map into rectangles and adds each one to an InventoryBuilder as a
 * "brick" HighlightArea, scaled by 64 per cell. Each row is cut into horizontal runs. A run that
 * covers exactly the columns of the brick directly above it stretches that brick down instead of
 * starting a new one.
 */
package levels;

import android.graphics.Point;

import app.sprite.HighlightArea;
import app.sprite.InventoryBuilder;

import java.util.ArrayList;

class BrickBuilder {

  public static InventoryBuilder buildBricks(String[] map, InventoryBuilder builder) {
    int nRows=map.length;
    int nCols=map[0].length();
    ArrayList<BrickSpan> brickSpans=new ArrayList<>();
    // For each column, this holds the brick that covers that column's '#' cell in the previous
    // row, or null. Every row must be at least as long as the first.
    ArrayList<BrickSpan> colBricks=new ArrayList<>(nCols);
    for (int ii=0;ii<nCols;++ii)
      colBricks.add(null);
    for (int row=0;row<nRows;++row) {
      BrickSpan bs = null;
      for (int col = 0; col < nCols; ++col) {
        char c = map[row].charAt(col);
        if (c=='#'&&bs==null)
          bs = new BrickSpan(col, row);
        if ((c==' '||col==(nCols-1))&&bs!=null) {
          // A run ends at a space or at the last column, and endX includes the current cell only
          // when it is '#'. Any other character does not end a run mid-row.
          bs.endX = col + ((c == '#') ? 0 : -1);
          BrickSpan above = colBricks.get(bs.endX);
          if (above==null||!(above.extendFrom(bs))) {
            brickSpans.add(bs);
            above=bs;
          }
          for (int x = bs.startX; x <= bs.endX; ++x) {
            colBricks.set(x,above);
          }
          bs = null;
        }
        if (c!='#')
          colBricks.set(col,null);
      }
    }
    for (BrickSpan bs:brickSpans)
      bs.addTo(builder);
    return builder;
  }

  private static class BrickSpan {
    final int startX;
    int endX;
    final int startY;
    int endY;

    BrickSpan(int x, int y) {
      startX = x;
      startY = endY = y;
      endX = x;
    }

    void addTo(InventoryBuilder builder) {
      int width = endX - startX + 1;
      int height = endY - startY + 1;
      builder.addItem(new HighlightArea("brick",
          new Point(startX *64, startY *64), new Point(width * 64, height *64)));
    }

    boolean extendFrom(BrickSpan above) {
      if (above.startX==startX&&above.endX==endX) { //same columns: grow this span down over the other one
        endY=above.endY;
        return true;
      }
      return false;
    }
  }

}
