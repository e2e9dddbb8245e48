/*
 * Builds a ten-column, seven-row level over the 1_1 background with an 85-second countdown and a
 * hen starting at (32, 128). The stock is one horizontal wood and two down ramps. Three
 * checkpoints are added in the order cp1, cp2, cp3. getLimit returns 1 for pieces, 29 for seconds
 * and 0 for any other key.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;
import app.sprite.InventoryScene;

public class Level4 implements LevelDefinition {
    private final String[] mapData = {
            "          ",
            "          ",
            "## #  # ##",
            "    #    #",
            "##   # #  ",
            "   #     #",
            "   # # ###"
    };

    @Override
    public InventoryScene createLevel(BitmapCache bitmaps, int width, int height, SharedPreferences preferences) {
        // Hen at 0.85 speed, egg at x = 0 on the left edge, and cp2 is 64 wide. The stock gives 3
        // pieces.
        return new LevelBuilder(width, height, 85, preferences)
                .withBackground(mapData, R.drawable.fondo_gameplay_1_1, bitmaps)
                .addHen(32, 128, 0.85)
                .addEgg(0, 192)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 1)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 2)
                .addCheckpoint("cp1", new Point(320, 192), new Point(32, 64))
                .addCheckpoint("cp2", new Point(512, 320), new Point(64, 64))
                .addCheckpoint("cp3", new Point(224,256), new Point(32,64))
                .build();
    }

    @Override
    public int getLimit(String key) {
        switch (key) {
            case "maxLevelRemainingPieces":
                return 1;
            case "maxLevelRemainingSecs":
                return 29;
            default:
                return 0;
        }
    }

    @Override
    public Integer getDescriptionId() { return R.string.desc_level_4; }
}
