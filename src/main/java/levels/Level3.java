/*
 * Builds a checkpoint-heavy level: one hen at 0.75 speed from (32, 320), an egg at (640, 256), and
 * four stock pieces (one horizontal wood, one up ramp, two down ramps). Its 100-second countdown
 * is the longest of the single-hen levels shown. getLimit knows only "maxLevelRemainingSecs",
 * which returns 42, so the piece key yields 0.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;
import app.sprite.InventoryScene;

public class Level3 implements LevelDefinition {
    private final String[] mapData = {
            "           ",
            "           ",
            "#   #      ",
            "##  # #    ",
            "   ## # #  ",
            "## ## # # #"
    };

    @Override
    public InventoryScene createLevel(BitmapCache bitmaps, int width, int height, SharedPreferences preferences) {
        // All five checkpoints are 32 by 64 and are added in name order cp1 to cp5. Their x values
        // do not rise in that order: cp2 at x 64 lies left of cp1 at x 224.
        return new LevelBuilder(width, height, 100, preferences)
                .withBackground(mapData, R.drawable.fondo_gameplay_3_2, bitmaps)
                .addHen(32, 320, 0.75)
                .addEgg(640, 256)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 1)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 1)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 2)
                .addCheckpoint("cp1", new Point(224, 192), new Point(32, 64))
                .addCheckpoint("cp2", new Point(64, 128), new Point(32, 64))
                .addCheckpoint("cp3", new Point(256, 64), new Point(32, 64))
                .addCheckpoint("cp4", new Point(384, 128), new Point(32, 64))
                .addCheckpoint("cp5", new Point(512, 192), new Point(32, 64))
                .build();
    }

    @Override
    public int getLimit(String key) {
        switch (key) {
            case "maxLevelRemainingSecs":
                return 42;
            default:
                return 0;
        }
    }

    @Override
    public Integer getDescriptionId() { return R.string.desc_level_3; }
}
