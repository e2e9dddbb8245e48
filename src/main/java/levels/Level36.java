/*
 * Constant level data. createLevel builds a fourteen-row grid, a hen, egg, button, lock,
 * steamroller and eight stocked pieces through a LevelBuilder chain, with no checkpoints. getLimit
 * gives both limits, and getDescriptionId names the text. The methods share no fields.
 */
package levels;

import android.content.SharedPreferences;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level36 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // A pieces limit of 4 is the highest among these levels. The seconds limit is 40, and
            // other keys return 0.
            case "maxLevelRemainingPieces":
                return 4;
            case "maxLevelRemainingSecs":
                return 40;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Fourteen rows of thirteen characters. The last row is all '#'.
        String[] backgroundGrid = {
            "             ",
            "             ",
            "      #  # # ",
            "     # # # # ",
            "    #   ## # ",
            "   #  #  # # ",
            "  #        # ",
            " ######### # ",
            " #         # ",
            " #         # ",
            " #   ###   # ",
            " #   # #   # ",
            " #   #     # ",
            "#############"
        };

        // 94 is passed through as is.
        LevelBuilder builder = new LevelBuilder(width, height, 94, preferences);
        // addButton is called before addLock here, the reverse of the order in Levels 11 to 15.
        // Eight pieces are stocked (2+2+2+1+1), covering all five StockItem kinds. The egg and the
        // lock share y 768.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_1_1, bitmapCache)
                .addHen(416, 128, 1.0)
                .addEgg(384, 768)
                .addButton(192, 416)
                .addLock(448, 768)
                .addSteamRoller(384, 384)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 2)
                .addStockItem(LevelBuilder.StockItem.VERTICAL_WOOD, 1)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 1)
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_36;
    }
}
