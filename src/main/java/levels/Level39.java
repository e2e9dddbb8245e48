/*
 * One fixed level. createLevel feeds a sixteen-row grid, two hens, an egg, two steamrollers, a
 * lock, a button and stock through a LevelBuilder chain to a scene, with no checkpoints. getLimit
 * gives two limits, and getDescriptionId names the text.
 */
package levels;

import android.content.SharedPreferences;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level39 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // Pieces limit 2 and seconds limit 41. A null key throws NullPointerException, and
            // other keys return 0.
            case "maxLevelRemainingPieces":
                return 2;
            case "maxLevelRemainingSecs":
                return 41;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Sixteen rows of fourteen characters. The comma after the last row adds no element.
        String[] backgroundGrid = {
            "     ##       ",
            "    #  #      ",
            "    #  #      ",
            "    #  #      ",
            "    #  ###    ",
            "    #  # ###  ",
            "    #  # # ###",
            " ## #  # # # #",
            "#  ##      # #",
            "#            #",
            " #           #",
            "  #          #",
            "  #         # ",
            "   #  # #   # ",
            "    #      #  ",
            "    ########  ",
        };

        // 63 is passed through as is.
        LevelBuilder builder = new LevelBuilder(width, height, 63, preferences);
        // Two hens and two steamrollers are added, both rollers at y 896. The lock is 32 left
        // of the egg at y 832. Six pieces are stocked (1+2+2+1) against a pieces limit of 2.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_1_1, bitmapCache)
                .addHen(96, 448, 1.0)
                .addHen(672, 320, 1.0)
                .addEgg(704, 832)
                .addSteamRoller(384, 896)
                .addSteamRoller(512, 896)
                .addLock(672, 832)
                .addButton(512, 224)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 1)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 2)
                .addStockItem(LevelBuilder.StockItem.VERTICAL_WOOD, 1)
                .build();
    }

    /**
     * Returns the boxed R.string id, so this override never yields null.
     */
    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_39;
    }
}
