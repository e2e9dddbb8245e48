/*
 * Fixed level for LevelDefinition. createLevel sends an eleven-row grid, two hens, an egg, a
 * steamroller, a lock, a button and stock through a LevelBuilder chain to build a scene, with no
 * checkpoints. getLimit and getDescriptionId return constants.
 */
package levels;

import android.content.SharedPreferences;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level37 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // Pieces limit 1 and seconds limit 39. Unknown keys return 0.
            case "maxLevelRemainingPieces":
                return 1;
            case "maxLevelRemainingSecs":
                return 39;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Eleven rows of nineteen characters. The last row is all '#'.
        String[] backgroundGrid = {
            "                   ",
            "                   ",
            "    ######         ",
            "   #      ##       ",
            "  #         ##     ",
            "  #           ##   ",
            " # ##      ##   #  ",
            " ##  ######  ####  ",
            "  #  #    #  #     ",
            "   ##      ##     #",
            "###################"
        };

        // 72 is passed through, and nothing in this class reads it back.
        LevelBuilder builder = new LevelBuilder(width, height, 72, preferences);
        // Two hens are added, at (224, 384) and (416, 448). The lock sits 64 right of the egg
        // at y 576. Five pieces are stocked (2+1+2) against a pieces limit of 1.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_3_2, bitmapCache)
                .addHen(224, 384, 1.0)
                .addHen(416, 448, 1.0)
                .addEgg(832, 576)
                .addSteamRoller(768, 320)
                .addLock(896, 576)
                .addButton(960, 416)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 1)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 2)
                .build();
    }

    /**
     * Returns the R.string id boxed as an Integer, so it is never null here even though the type
     * allows it.
     */
    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_37;
    }
}
