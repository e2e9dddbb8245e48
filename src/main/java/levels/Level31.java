/*
 * Builds the largest level shown: a fourteen-row map on the 1_1 background with a 124-second
 * countdown. Two full-speed hens start at (416, 384) and (96, 768). The egg at (640, 320) is
 * ringed by four locks, and a single button sits at (1024, 736). Nine steamrollers form two rows.
 * Nine stock pieces are given: five up ramps, one down ramp, two teleports and one horizontal
 * wood. getLimit returns 3 for pieces, 76 for seconds and 0 otherwise.
 */
package levels;

import android.content.SharedPreferences;

import com.torlazo.BitmapCache;
import com.torlazo.R;
import app.sprite.InventoryScene;

/**
 * This level features several steamrollers.
 */
public class Level31 implements LevelDefinition {
    private final String[] mapData = {
        "        ##        ",
        "       #  #       ",
        "      #    #      ",
        "      #    #      ",
        "     #      #     ",
        "     #      #     ",
        " ################ ",
        "#                #",
        "#                #",
        "#    # # # #     #",
        "#                #",
        "#   # # # # #    #",
        " ##            ## ",
        "   ############   "
    };

    @Override
    public InventoryScene createLevel(BitmapCache bitmaps, int width, int height, SharedPreferences preferences) {
        // Two locks sit above the egg at y 256 (x 640 and 672), one sits left at 608 and one right
        // at 704 on its row. Steamrollers step 128 apart: four at y 640 from x 320 to 704, and
        // five at y 768 from x 256 to 768.
        return new LevelBuilder(width, height, 124, preferences)
                .withBackground(mapData, R.drawable.fondo_gameplay_1_1, bitmaps)
                .addHen(416, 384, 1.0)
                .addHen(96, 768, 1.0)
                .addEgg(640, 320)
                .addButton(1024, 736)
                .addLock(640, 256)
                .addLock(672, 256)
                .addLock(608, 320)
                .addLock(704, 320)
                .addSteamRoller(320, 640)
                .addSteamRoller(448, 640)
                .addSteamRoller(576, 640)
                .addSteamRoller(704, 640)
                .addSteamRoller(256,768)
                .addSteamRoller(384,768)
                .addSteamRoller(512,768)
                .addSteamRoller(640,768)
                .addSteamRoller(768,768)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 5)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 1)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 2)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 1)
                .build();
    }

    @Override
    public int getLimit(String key) {
        switch (key) {
            case "maxLevelRemainingPieces":
                return 3;
            case "maxLevelRemainingSecs":
                return 76;
            default:
                return 0;
        }
    }

    @Override
    public Integer getDescriptionId() { return R.string.desc_level_31; }
}
