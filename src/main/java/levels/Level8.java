/*
 * Holds one level as constants. createLevel turns an eight-row grid and a hen, egg, lock, button,
 * stock and three checkpoints into a scene through a LevelBuilder chain. getLimit returns two
 * limits, and getDescriptionId the text id.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level8 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // Pieces limit 1 and seconds limit 68, the highest seconds limit in these levels.
            // Unknown keys return 0.
            case "maxLevelRemainingPieces":
                return 1;
            case "maxLevelRemainingSecs":
                return 68;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Eight rows of seven characters, the narrowest grid among these levels.
        String[] backgroundGrid = {
            "       ",
            "       ",
            "##     ",
            "       ",
            "# #   #",
            "#      ",
            " #  # #",
            "  #    "
        };

        // 110 is passed through as is.
        LevelBuilder builder = new LevelBuilder(width, height, 110, preferences);
        // The egg is at x 0 with the lock 64 to its right, both at y 192, and cp1 is on that y
        // too. Five pieces are stocked (1+1+2+1) against a pieces limit of 1.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_1_1, bitmapCache)
                .addHen(32, 128, 1.0)
                .addEgg(0, 192)
                .addLock(64, 192)
                .addButton(128, 416)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 1)
                .addStockItem(LevelBuilder.StockItem.VERTICAL_WOOD, 1)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 1)
                .addCheckpoint("cp1",new Point(160, 192), new Point(32, 64))
                .addCheckpoint("cp2",new Point(144, 384), new Point(32, 64))
                .addCheckpoint("cp3",new Point(256, 320), new Point(32, 64))
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_8;
    }
}
