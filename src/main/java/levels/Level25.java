/*
 * Builds a ten-row level with two full-speed hens that both start at y 128. It has an egg at (384,
 * 512), a lock at (352, 384) and a button at (512, 416). Six stock pieces are given: two up ramps,
 * one teleport and three down ramps. There are three checkpoints of 32 by 64 and an 80-second
 * countdown. getLimit reports a piece threshold and a seconds threshold, and 0 for any other key.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;
import app.sprite.InventoryScene;

public class Level25 implements LevelDefinition {
    private final String[] mapData = {
            "           ",
            " #       # ",
            " #### #### ",
            "           ",
            "     #     ",
            "# #  #  # #",
            "   #   #   ",
            "##  # # # #",
            "   #   #   ",
            "    ###    "
    };

    @Override
    public InventoryScene createLevel(BitmapCache bitmaps, int width, int height, SharedPreferences preferences) {
        // Of these slots, only the teleport also gets the drag hint image and the (-128, -64)
        // offset from LevelBuilder. The ramp slots pass null for both.
        return new LevelBuilder(width, height, 80, preferences)
                .withBackground(mapData, R.drawable.fondo_gameplay_3_2, bitmaps)
                .addHen(160, 128, 1.0)
                .addHen(416, 128, 1.0)
                .addEgg(384, 512)
                .addLock(352, 384)
                .addButton(512, 416)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 3)
                .addCheckpoint("cp1", new Point(320, 192), new Point(32, 64))
                .addCheckpoint("cp2", new Point(64, 384), new Point(32, 64))
                .addCheckpoint("cp3", new Point(512, 256), new Point(32, 64))
                .build();
    }

    @Override
    public int getLimit(String key) {
        switch (key) {
            // 3 out of the six stocked pieces; the seconds threshold below is 46 of the 80-second
            // countdown.
            case "maxLevelRemainingPieces":
                return 3;
            case "maxLevelRemainingSecs":
                return 46;
            default:
                return 0;
        }
    }

    @Override
    public Integer getDescriptionId() { return R.string.desc_level_25; }
}
