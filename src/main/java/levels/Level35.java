/*
 * One fixed level. createLevel runs a seven-row grid and a hen, egg, steamroller, lock, button and
 * stock through a LevelBuilder chain to a scene. getLimit answers two keys, and getDescriptionId
 * names the text.
 */
package levels;

import android.content.SharedPreferences;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level35 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // Pieces limit 1 and seconds limit 16. Other keys return 0.
            case "maxLevelRemainingPieces":
                return 1;
            case "maxLevelRemainingSecs":
                return 16;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Seven rows of eight characters.
        String[] backgroundGrid = {
            "        ",
            "######  ",
            "#      #",
            "### ## #",
            "#      #",
            "###  # #",
            "#  ## ##"
        };

        // 40 is the smallest third builder argument among these levels.
        LevelBuilder builder = new LevelBuilder(width, height, 40, preferences);
        // The lock is 64 right of the egg, both at y 256. Four pieces are stocked (2+1+1) against
        // a pieces limit of 1.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_3_2, bitmapCache)
                .addHen(96, 192, 1.0)
                .addEgg(64, 256)
                .addSteamRoller(256, 128)
                .addLock(128, 256)
                .addButton(448, 96)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 1)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_35;
    }
}
