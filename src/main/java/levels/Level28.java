/*
 * Builds an eleven-row level over the 1_1 background, where rows of '#' alternate with empty rows.
 * Two full-speed hens start at x 32, at y 128 and y 256. The egg is at (640, 576) with a lock 32
 * to its left, and the button is at (64, 608). The stock is seven ramps: three up and four down.
 * There are two checkpoints. getLimit returns 1 for pieces, 51 for seconds and 0 otherwise.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;
import app.sprite.InventoryScene;

public class Level28 implements LevelDefinition {
    private final String[] mapData = {
        "           ",
        "           ",
        "## # # ####",
        "           ",
        "### # ## ##",
        "           ",
        "# ## # ####",
        "           ",
        "## ## # ###",
        "           ",
        "### # ## ##"
    };

    @Override
    public InventoryScene createLevel(BitmapCache bitmaps, int width, int height, SharedPreferences preferences) {
        // cp1 lies on the egg's row at y 576, and cp2 lies near the left edge at x 64.
        return new LevelBuilder(width, height, 80, preferences)
                .withBackground(mapData, R.drawable.fondo_gameplay_1_1, bitmaps)
                .addHen(32, 128, 1.0)
                .addHen(32, 256, 1.0)
                .addEgg(640, 576)
                .addLock(608, 576)
                .addButton(64, 608)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 3)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 4)
                .addCheckpoint("cp1", new Point(448, 576), new Point(32, 64))
                .addCheckpoint("cp2", new Point(64, 448), new Point(32, 64))
                .build();
    }

    @Override
    public int getLimit(String key) {
        switch (key) {
            case "maxLevelRemainingPieces":
                return 1;
            case "maxLevelRemainingSecs":
                return 51;
            default:
                return 0;
        }
    }

    @Override
    public Integer getDescriptionId() { return R.string.desc_level_28; }
}
