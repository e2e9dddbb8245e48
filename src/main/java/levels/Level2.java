/*
 * Builds a level on a thirteen-column map with one hen at 0.75 speed starting at x 32, an egg at
 * (768, 128), one horizontal wood, two up ramps and an 80-second countdown. It has two
 * checkpoints, both 64 tall: cp1 is 32 wide and cp2 is 64 wide. getLimit returns 35 for
 * "maxLevelRemainingSecs" and 0 for every other key, so this level sets no piece limit.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;
import app.sprite.InventoryScene;

public class Level2 implements LevelDefinition {
    private final String[] mapData = {
            "             ",
            "             ",
            "        ##   ",
            "    #  ### ##",
            "## ## #### ##"
    };

    @Override
    public InventoryScene createLevel(BitmapCache bitmaps, int width, int height, SharedPreferences preferences) {
        return new LevelBuilder(width, height, 80, preferences)
                .withBackground(mapData, R.drawable.fondo_gameplay_3_2, bitmaps)
                .addHen(32, 256, 0.75)
                .addEgg(768, 128)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 1)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addCheckpoint("cp1", new Point(256, 128), new Point(32, 64))
                .addCheckpoint("cp2", new Point(512, 64), new Point(64, 64))
                .build();
    }

    @Override
    public int getLimit(String key) {
        switch (key) {
            case "maxLevelRemainingSecs":
                return 35;
            default:
                return 0;
        }
    }

    @Override
    public Integer getDescriptionId() { return R.string.desc_level_2; }
}
