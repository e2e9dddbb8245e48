/*
 * Defines one fixed level for the LevelDefinition interface. getLimit maps a limit key to a
 * number. createLevel passes a text grid, positions and stock counts through a LevelBuilder chain
 * and returns the InventoryScene that build gives. getDescriptionId returns the level's string
 * resource. The methods keep no state, so they can be called in any order.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level10 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        // Only "maxLevelRemainingSecs" has a value here, 42. Every other key, including
        // "maxLevelRemainingPieces", falls to 0. A null key throws NullPointerException, as any
        // Java switch on a String does.
        switch (key) {
            case "maxLevelRemainingSecs":
                return 42;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        String[] backgroundGrid = {
            "           ",
            "#####      ",
            "    #      ",
            "    #     #",
            "##  ##    #"
        };

        // A new builder is made on every call. width, height and preferences reach only this
        // constructor, while bitmapCache reaches only withBackground.
        LevelBuilder builder = new LevelBuilder(width, height, 60, preferences);
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_3_2, bitmapCache)
                .addHen(32, 256, 1.0)
                .addEgg(640, 128)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
                .addCheckpoint("cp1", new Point(336, 192), new Point(32, 64))
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_10;
    }
}
