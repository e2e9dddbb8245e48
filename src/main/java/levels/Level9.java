/*
 * Fixed level data. createLevel builds a ten-row grid, a hen, egg, lock, button, one stock kind
 * and five checkpoints through a LevelBuilder chain. getLimit sets only seconds, and
 * getDescriptionId names the text.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level9 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // Only seconds, 54, is set. Pieces and any other key return 0.
            case "maxLevelRemainingSecs":
                return 54;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Ten rows of nine characters. Every even-indexed row (0, 2, 4, 6, 8) is blank.
        String[] backgroundGrid = {
            "         ",
            "# # # # #",
            "         ",
            " # # # # ",
            "         ",
            "# # # ###",
            "         ",
            " # #   # ",
            "         ",
            "# # # # #"
        };

        // 90 is passed through as is.
        LevelBuilder builder = new LevelBuilder(width, height, 90, preferences);
        // This is the only level here that stocks a single kind, three UP_RAMP. Its five
        // checkpoints are the most among these levels. cp3 (224, 384) and cp4 (96, 384) share y
        // 384 with the egg and the lock.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_1_1, bitmapCache)
                .addHen(32, 64, 1.0)
                .addEgg(448, 384)
                .addLock(416, 384)
                .addButton(128, 544)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 3)
                .addCheckpoint("cp1", new Point(96, 128), new Point(32, 64))
                .addCheckpoint("cp2", new Point(160, 256), new Point(32, 64))
                .addCheckpoint("cp3", new Point(224, 384), new Point(32, 64))
                .addCheckpoint("cp4", new Point(96, 384), new Point(32, 64))
                .addCheckpoint("cp5", new Point(288, 512), new Point(32, 64))
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_9;
    }
}
