/*
 * Fixed level data behind LevelDefinition. getLimit sets only a seconds limit, createLevel builds
 * the scene from a six-row grid through a LevelBuilder chain, and getDescriptionId names the text
 * resource.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level14 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        // 15 seconds is the lowest seconds limit among these levels. Every other key returns 0.
        switch (key) {
            case "maxLevelRemainingSecs":
                return 15;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        String[] backgroundGrid = {
            " #         ",
            "           ",
            "#         #",
            "#      ### ",
            "           ",
            "## # #     "
        };

        // Passes 50 where Levels 10 to 13 pass 60.
        LevelBuilder builder = new LevelBuilder(width, height, 50, preferences);
        // The egg is at x 0 with the lock 64 to its right, both at y 64. Five pieces are stocked
        // (2+1+2). No pieces limit is set, so that lookup returns 0.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_3_2, bitmapCache)
                .addHen(32, 320, 1.0)
                .addEgg(0, 64)
                .addLock(64, 64)
                .addButton(576, 160)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 2)
                .addCheckpoint("cp1", new Point(464, 128), new Point(32, 64))
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_14;
    }
}
