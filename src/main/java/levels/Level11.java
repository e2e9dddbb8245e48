/*
 * Holds one level as constants. getLimit gives limits for two keys, createLevel turns a ten-row
 * grid, a hen, egg, lock, button, stock and three checkpoints into a scene through a LevelBuilder
 * chain, and getDescriptionId names the text resource. No fields are shared between the methods.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level11 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        // Both limit keys have values here: pieces 1 and seconds 26. Any other key returns 0.
        switch (key) {
            case "maxLevelRemainingPieces":
                return 1;
            case "maxLevelRemainingSecs":
                return 26;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Ten rows, each ten characters wide.
        String[] backgroundGrid = {
            "   #      ",
            "   #  #   ",
            "## #      ",
            "  #       ",
            "    # #   ",
            "          ",
            "         #",
            "   #   #  ",
            "      #   ",
            "#      #  "
        };

        LevelBuilder builder = new LevelBuilder(width, height, 60, preferences);
        // Four pieces are stocked (2+1+1) against a pieces limit of 1. The three checkpoints have
        // distinct ids and the same (32, 64) second point.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_1_1, bitmapCache)
                .addHen(32, 128, 1.0)
                .addEgg(448, 512)
                .addLock(512, 512)
                .addButton(192, 416)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
                .addStockItem(LevelBuilder.StockItem.VERTICAL_WOOD, 1)
                .addCheckpoint("cp1", new Point(272, 192), new Point(32, 64))
                .addCheckpoint("cp2", new Point(208, 384), new Point(32, 64))
                .addCheckpoint("cp3", new Point(464, 384), new Point(32, 64))
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_11;
    }
}
