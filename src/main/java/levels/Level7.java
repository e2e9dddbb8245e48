/*
 * Fixed level data. createLevel sends a nine-row grid, one hen, an egg, a lock, a button, four
 * stock kinds and three checkpoints through a LevelBuilder chain to a scene. getLimit answers the
 * pieces and seconds keys, and getDescriptionId names the text.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level7 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // Pieces limit 1 and seconds limit 65. Other keys give 0.
            case "maxLevelRemainingPieces":
                return 1;
            case "maxLevelRemainingSecs":
                return 65;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Nine rows of fourteen characters. The comma after the last row adds no element.
        String[] backgroundGrid = {
            "              ",
            "              ",
            "##           #",
            "   #       # #",
            "##        #   ",
            "   #     ##   ",
            "##     ##     ",
            "   # ##       ",
            "## # ###      ",
        };

        // 170 is passed through as is.
        LevelBuilder builder = new LevelBuilder(width, height, 170, preferences);
        // The hen's third argument is 0.85, the only value other than 1.0 among these levels.
        // Seven pieces are stocked against a pieces limit of 1. Checkpoint ids cp1 to cp3 do not
        // repeat.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_3_2, bitmapCache)
                .addHen(32, 512, 0.85)
                .addEgg(448, 448)
                .addLock(512, 448)
                .addButton(0, 96)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 2)
                .addStockItem(LevelBuilder.StockItem.VERTICAL_WOOD, 1)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 3)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 1)
                .addCheckpoint("cp1", new Point(208, 128), new Point(32, 64))
                .addCheckpoint("cp2", new Point(448, 320), new Point(32, 64))
                .addCheckpoint("cp3", new Point(704, 128), new Point(32, 64))
                .build();
    }

    /**
     * Returns the boxed R.string id, which is never null here.
     */
    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_7;
    }


}
