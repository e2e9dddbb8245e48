/*
 * Builds the opening level on an eight-column map over the 3_2 background, with one egg at (448,
 * 128) and three stock pieces: one horizontal wood and two up ramps. getLimit turns a key into a
 * number, and getDescriptionId gives this level's description string.
 */
package levels;

import android.content.SharedPreferences;

import com.torlazo.BitmapCache;
import com.torlazo.R;
import app.sprite.InventoryScene;

public class Level1 implements LevelDefinition {
    /**
     * Each string is one map row. LevelBuilder.withBackground hands the same array to both
     * TileRenderer and BrickBuilder.
     */
    private static final String[] mapData = {
            "        ",
            "        ",
            "        ",
            "      ##",
            "### ####"
    };

    @Override
    public InventoryScene createLevel(BitmapCache bitmaps, int width, int height, SharedPreferences preferences) {
       // 55-second timer and a hen at 0.75 speed. There is no lock, button or checkpoint.
       return new LevelBuilder(width, height, 55, preferences)
                .withBackground(mapData, R.drawable.fondo_gameplay_3_2, bitmaps)
                .addHen(32, 256, 0.75)
                .addEgg(448, 128)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 1)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .build();
    }

    @Override
    public int getLimit(String key) {
        // A switch on a String throws NullPointerException for a null key. Any other key,
        // "maxLevelRemainingPieces" included, falls to 0.
        switch (key) {
            case "maxLevelRemainingSecs":
                return 29;
            default:
                return 0;
        }
    }

    @Override
    public Integer getDescriptionId() { return R.string.desc_level_1; }
}
