/*
 * Describes one level as fixed data. createLevel builds a fresh scene from a six-row grid through
 * a LevelBuilder chain, getLimit answers limit keys and getDescriptionId gives the text resource.
 * There is no shared state.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level12 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        // Only the seconds limit, 23, is set. A pieces lookup returns 0, like any unknown key.
        switch (key) {
            case "maxLevelRemainingSecs":
                return 23;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Six rows of nine characters.
        String[] backgroundGrid = {
            "         ",
            "#       #",
            "####   ##",
            "         ",
            "       ##",
            "    #    "
        };

        LevelBuilder builder = new LevelBuilder(width, height, 60, preferences);
        // The lock at (416, 192) shares its y with the egg at (512, 192), 96 to its left. Only two
        // pieces are stocked, one UP_RAMP and one TELEPORT.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_1_1, bitmapCache)
                .addHen(160, 128, 1.0)
                .addEgg(512, 192)
                .addLock(416, 192)
                .addButton(64, 96)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 1)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
                .addCheckpoint("cp1", new Point(464, 64), new Point(32, 64))
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_12;
    }
}
