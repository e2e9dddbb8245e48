/*
 * Builds a nine-column, five-row level with a hen at 0.85 speed from (32, 128), an egg at (448,
 * 64) with a lock just left at (416, 64), and a button at (256, 224). It is the only level shown
 * that stocks VERTICAL_WOOD, alongside one horizontal wood and two up ramps, four pieces in all.
 * getLimit returns 1 for pieces and 40 for seconds.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;
import app.sprite.InventoryScene;

public class Level5 implements LevelDefinition {
    private static final String[] mapData = {
            "       ##",
            "        #",
            "###  ####",
            "         ",
            "  ###    "
    };

    @Override
    public InventoryScene createLevel(BitmapCache bitmaps, int width, int height, SharedPreferences preferences) {
        // cp1 is 64 by 64, twice the width of the usual 32 by 64 checkpoint.
        return new LevelBuilder(width, height, 75, preferences)
                .withBackground(mapData, R.drawable.fondo_gameplay_3_2, bitmaps)
                .addHen(32, 128, 0.85)
                .addEgg(448, 64)
                .addLock(416, 64)
                .addButton(256, 224)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 1)
                .addStockItem(LevelBuilder.StockItem.VERTICAL_WOOD, 1)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addCheckpoint("cp1", new Point(224, 192), new Point(64, 64))
                .build();
    }

    @Override
    public int getLimit(String key) {
        switch (key) {
            case "maxLevelRemainingPieces":
                return 1;
            case "maxLevelRemainingSecs":
                return 40;
            default:
                return 0;
        }
    }

    @Override
    public Integer getDescriptionId() { return R.string.desc_level_5; }
}
