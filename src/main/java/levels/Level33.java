/*
 * Holds one level as constants. createLevel feeds a seven-row grid, a hen, an egg, a steamroller,
 * stock and two checkpoints through a LevelBuilder chain. getLimit gives only a seconds limit, and
 * getDescriptionId names the text. The level has no lock or button.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level33 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // Only seconds, 17, is set. A pieces lookup returns 0.
            case "maxLevelRemainingSecs":
                return 17;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Seven rows of thirteen characters. The comma after the last row is legal in Java and
        // adds no element.
        String[] backgroundGrid = {
            "             ",
            "             ",
            "##  ###      ",
            "             ",
            "    #####    ",
            "###        ##",
            "             ",
        };

        LevelBuilder builder = new LevelBuilder(width, height, 60, preferences);
        // Four pieces are stocked (1+2+1), with no TELEPORT. The two checkpoints sit at y 256 and
        // y 192.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_3_2, bitmapCache)
                .addHen(96, 320, 1.0)
                .addEgg(704, 256)
                .addSteamRoller(384, 192)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 1)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.VERTICAL_WOOD, 1)
                .addCheckpoint("cp1", new Point(128, 256), new Point(32, 64))
                .addCheckpoint("cp2", new Point(512, 192), new Point(32, 64))
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_33;
    }
}
