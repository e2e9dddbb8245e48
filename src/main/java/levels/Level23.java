/*
 * Defines level 23: a 59-second limit, a 10x5 map with a full '#' bottom row and a two-cell block,
 * two hens, an egg and lock, a button, two up ramps and one teleport, and no checkpoints.
 */
package levels;

import android.content.SharedPreferences;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level23 implements LevelDefinition {
  @Override
  public int getLimit(String limit) {
    // Only "maxLevelRemainingSecs" has a value; any other name yields 0.
    switch (limit) {
      case "maxLevelRemainingSecs":
        return 59;
      default:
        return 0;
    }
  }

  @Override public InventoryScene createLevel(BitmapCache bitmaps, int viewWidth, int viewHeight,
      SharedPreferences globalPreferences) {
    String[] map=new String[] {
        "          ",
        "          ",
        "      ##  ",
        "          ",
        "##########"
    };
    return new LevelBuilder(viewWidth,viewHeight,80,globalPreferences)
        .withBackground(map, R.drawable.fondo_gameplay_3_2,bitmaps)
        .addHen(16, 256,1.0)
        .addHen(224,256,1.0)
        .addEgg(576,192)
        .addLock(512,192)
        .addButton(384,96)
        .addStockItem(LevelBuilder.StockItem.UP_RAMP,2)
        .addStockItem(LevelBuilder.StockItem.TELEPORT,1)
        .build();
  }

  @Override public Integer getDescriptionId() {
    return R.string.desc_level_23;
  }
}
