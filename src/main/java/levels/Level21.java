/*
 * Defines level 21: a 32-second limit, a 14x7 text map where '#' marks filled cells, two hens, an
 * egg with a lock, a button, two up ramps, two teleports and one checkpoint.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level21 implements LevelDefinition {
  @Override
  public int getLimit(String limit) {
    // Any other limit name yields 0. A null name throws NullPointerException, as any switch on a
    // String does.
    switch (limit) {
      case "maxLevelRemainingSecs":
        return 32;
      default:
        return 0;
    }
  }

  @Override public InventoryScene createLevel(BitmapCache bitmaps, int viewWidth, int viewHeight,
      SharedPreferences globalPreferences) {
    // Every row is 14 characters long, matching the first.
    String[] map=new String[] {
        "              ",
        "              ",
        "         #    ",
        "#   #   ##    ",
        "### #      ###",
        "       #     #",
        "##   # #######"
    };
    return new LevelBuilder(viewWidth,viewHeight,62,globalPreferences)
        .withBackground(map, R.drawable.fondo_gameplay_3_2,bitmaps)
        .addHen(32, 384,1.0)
        .addHen(96,256,1.0)
        .addEgg(768,320)
        .addLock(736,320)
        .addButton(576,96)
        .addStockItem(LevelBuilder.StockItem.UP_RAMP,2)
        .addStockItem(LevelBuilder.StockItem.TELEPORT,2)
        .addCheckpoint("cp1",new Point(320,320),new Point(32,64))
        .build();
  }

  @Override public Integer getDescriptionId() {
    return R.string.desc_level_21;
  }
}
