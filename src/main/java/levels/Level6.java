/*
 * Builds an eight-column, seven-row level over the 1_1 background. A full-speed hen starts at
 * (192, 192), to the right of the egg at (64, 128), and the lock at (128, 128) sits between them.
 * The button is at (64, 352). Four stock pieces are given: one horizontal wood, two up ramps and
 * one down ramp. getLimit returns 42 for seconds only, so the piece key yields 0.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;
import app.sprite.InventoryScene;

public class Level6 implements LevelDefinition {
    private static final String[] mapData = {
            "        ",
            " #      ",
            "#       ",
            " ###  ##",
            "        ",
            "#       ",
            "##      "
    };

    @Override
    public InventoryScene createLevel(BitmapCache bitmaps, int width, int height, SharedPreferences preferences) {
        return new LevelBuilder(width, height, 85, preferences)
                .withBackground(mapData, R.drawable.fondo_gameplay_1_1, bitmaps)
                .addHen(192, 192, 1.0)
                .addEgg(64, 128)
                .addLock(128, 128)
                .addButton(64, 352)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 1)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 1)
                .addCheckpoint("cp1", new Point(128,320), new Point(32, 64))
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
    public Integer getDescriptionId() { return R.string.desc_level_6; }
}
