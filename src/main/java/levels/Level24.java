/*
 * Defines level 24: limits of 5 seconds and 2 remaining pieces, a 13x9 map on the
 * fondo_gameplay_1_1 background, two hens, an egg and lock, a button, and four up and four down
 * ramps.
 */
package levels;

import android.content.SharedPreferences;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level24 implements LevelDefinition {
  @Override
  public int getLimit(String limit) {
    // Names other than the two listed yield 0.
    switch (limit) {
      case "maxLevelRemainingSecs":
        return 5;
      case "maxLevelRemainingPieces":
        return 2;
      default:
        return 0;
    }
  }

  @Override public InventoryScene createLevel(BitmapCache bitmaps, int viewWidth, int viewHeight,
      SharedPreferences globalPreferences) {
    // Rows 4 and 8 are solid across all 13 columns, which splits the map into an upper and a lower
    // floor.
    String[] map=new String[] {
        "             ",
        "             ",
        "      #      ",
        "     ###     ",
        "#############",
        "#           #",
        "#     #    ##",
        "     ###     ",
        "#############"
    };

    return new LevelBuilder(viewWidth,viewHeight,40,globalPreferences)
        .withBackground(map, R.drawable.fondo_gameplay_1_1,bitmaps)
        .addHen(32, 256,1.0)
        .addHen(32,512,1.0)
        .addEgg(768,448)
        .addLock(704,448)
        .addButton(704,224)
        .addStockItem(LevelBuilder.StockItem.UP_RAMP,4)
        .addStockItem(LevelBuilder.StockItem.DOWN_RAMP,4)
        .build();
  }

  @Override public Integer getDescriptionId() {
    return R.string.desc_level_24;
  }
}
