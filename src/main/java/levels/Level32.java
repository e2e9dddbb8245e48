/*
 * Fixed level data for LevelDefinition. createLevel builds a walled fifteen-row grid with
 * steamrollers, two buttons and stock, and no checkpoints, which is why Point is not imported.
 * getLimit and getDescriptionId return constants.
 */
package levels;

import android.content.SharedPreferences;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level32 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // Pieces limit 2 and seconds limit 40. Other keys return 0.
            case "maxLevelRemainingPieces":
                return 2;
            case "maxLevelRemainingSecs":
                return 40;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Fifteen rows of fourteen characters. The first and last rows are all '#', and every row
        // begins and ends with '#'.
        String[] backgroundGrid = {
            "##############",
            "#          # #",
            "#     #    ###",
            "#########    #",
            "##       #   #",
            "#      #     #",
            "#     ### ####",
            "#######      #",
            "##    #### ###",
            "#            #",
            "#  ######### #",
            "#         #  #",
            "#######  ## ##",
            "# #          #",
            "##############"
        };

        // 172 is passed through as is.
        LevelBuilder builder = new LevelBuilder(width, height, 172, preferences);
        // Three steamrollers and two buttons are added, and no checkpoints. Nine pieces are
        // stocked (2+4+2+1) against a pieces limit of 2.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_3_2, bitmapCache)
                .addHen(96, 448, 1.0)
                .addEgg(192, 832)
                .addSteamRoller(384, 64)
                .addSteamRoller(448, 256)
                .addSteamRoller(704, 576)
                .addLock(256, 832)
                .addButton(64, 160)
                .addButton(768, 736)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 4)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 2)
                .addStockItem(LevelBuilder.StockItem.VERTICAL_WOOD, 1)
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_32;
    }
}
