/*
 * One level as constants. getLimit gives its two limits, createLevel runs an eight-row grid and
 * its objects through a LevelBuilder chain to build a scene, and getDescriptionId names its text.
 * The methods share nothing.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level15 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // Pieces limit 2 and seconds limit 16. Unknown keys return 0.
            case "maxLevelRemainingPieces":
                return 2;
            case "maxLevelRemainingSecs":
                return 16;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Eight rows of ten characters. The last row is all '#'.
        String[] backgroundGrid = {
            "          ",
            "          ",
            "##   #    ",
            "    ###   ",
            "  ## # # #",
            "    # # # ",
            " # # # # #",
            "##########"
        };

        // This builder gets 80.
        LevelBuilder builder = new LevelBuilder(width, height, 80, preferences);
        // All five StockItem kinds used across these levels appear here, seven pieces in all
        // (2+2+1+1+1). The lock (96, 320) and the egg (320, 320) share a y, and cp2 is on that y
        // too.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_1_1, bitmapCache)
                .addHen(32, 128, 1.0)
                .addEgg(320, 320)
                .addLock(96, 320)
                .addButton(512, 224)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 2)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 1)
                .addStockItem(LevelBuilder.StockItem.VERTICAL_WOOD, 1)
                .addCheckpoint("cp1", new Point(336, 64), new Point(32, 64))
                .addCheckpoint("cp2", new Point(80, 320), new Point(32, 64))
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_15;
    }
}
