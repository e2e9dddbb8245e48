/*
 * Defines level 22: limits of 35 seconds and 1 remaining piece, an 18x9 text map with '#' for
 * filled cells, two hens, an egg and lock, a button, six stock items of four kinds and two
 * checkpoints.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level22 implements LevelDefinition {
  @Override
  public int getLimit(String limit) {
    // Limit names other than the two listed yield 0.
    switch (limit) {
      case "maxLevelRemainingSecs":
        return 35;
      case "maxLevelRemainingPieces":
        return 1;
      default:
        return 0;
    }
  }

  @Override public InventoryScene createLevel(BitmapCache bitmaps, int viewWidth, int viewHeight,
      SharedPreferences globalPreferences) {
    // Every row is 18 characters wide, matching the first.
    String[] map=new String[] {
        "       ###        ",
        "       ###        ",
        "       ###        ",
        "       #####      ",
        "       # #     #  ",
        "#  ##  ###     #  ",
        "##  # ####  ###   ",
        "#  ##  ###  #     ",
        "##  #  ###########"
    };
    return new LevelBuilder(viewWidth,viewHeight,80,globalPreferences)
        .withBackground(map, R.drawable.fondo_gameplay_3_2,bitmaps)
        .addHen(80, 512,1.0)
        .addHen(672,192,1.0)
        .addEgg(832,448)
        .addLock(896,448)
        .addButton(512,288)
        .addStockItem(LevelBuilder.StockItem.UP_RAMP,2)
        .addStockItem(LevelBuilder.StockItem.TELEPORT,1)
        .addStockItem(LevelBuilder.StockItem.DOWN_RAMP,2)
        .addStockItem(LevelBuilder.StockItem.VERTICAL_WOOD,1)
        .addCheckpoint("cp1",new Point(192,256),new Point(32,64))
        .addCheckpoint("cp2",new Point(960,192),new Point(32,64))
        .build();
  }

  @Override public Integer getDescriptionId() {
    return R.string.desc_level_22;
  }
}
