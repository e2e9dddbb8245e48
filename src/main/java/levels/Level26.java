/*
 * Builds a nine-row level with two full-speed hens at (96, 192) and (32, 384), an egg at (384,
 * 256), a lock at (128, 128) and a button at (704, 480). The stock holds five pieces: one
 * teleport, two down ramps and two horizontal woods. There is a single checkpoint at (512, 384).
 * getLimit returns 2 for pieces, 27 for seconds and 0 for other keys.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;
import app.sprite.InventoryScene;

public class Level26 implements LevelDefinition {
    private final String[] mapData = {
            "             ",
            " #           ",
            "#            ",
            " #           ",
            "    ## #     ",
            "   #####     ",
            "##           ",
            "    #   #   #",
            "    #  ### ##"
    };

    @Override
    public InventoryScene createLevel(BitmapCache bitmaps, int width, int height, SharedPreferences preferences) {
        // At 62 seconds this countdown is the shortest among the two-hen levels shown, where 80 or
        // more is used elsewhere.
        return new LevelBuilder(width, height, 62, preferences)
                .withBackground(mapData, R.drawable.fondo_gameplay_3_2, bitmaps)
                .addHen(96, 192, 1.0)
                .addHen(32, 384, 1.0)
                .addEgg(384, 256)
                .addLock(128, 128)
                .addButton(704, 480)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 2)
                .addCheckpoint("cp1", new Point(512, 384), new Point(32, 64))
                .build();
    }

    @Override
    public int getLimit(String key) {
        switch (key) {
            case "maxLevelRemainingPieces":
                return 2;
            case "maxLevelRemainingSecs":
                return 27;
            default:
                return 0;
        }
    }

    @Override
    public Integer getDescriptionId() { return R.string.desc_level_26; }
}
