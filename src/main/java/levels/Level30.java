/*
 * Builds a seventeen-column, thirteen-row level over a solid bottom row. Two full-speed hens start
 * far apart, at (32, 128) and (736, 64). The egg is at (448, 320), the lock at (512, 384) and the
 * button at (640, 608). The stock (one teleport, four down ramps) and cp1 at (448, 256) match
 * Level29's exactly, while the map and object placement differ. getLimit returns 2 for pieces and
 * 50 for seconds.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;
import app.sprite.InventoryScene;

public class Level30 implements LevelDefinition {
    private final String[] mapData = {
            "                 ",
            "     #######     ",
            "### #       #    ",
            "  # #  ###  #    ",
            "  # # #   # #    ",
            "  # # #   # #    ",
            "  # #  #  # #    ",
            "  # #     # #    ",
            "  #  #####  #    ",
            "  #         #    ",
            "   #########     ",
            "                 ",
            "#################"
    };

    @Override
    public InventoryScene createLevel(BitmapCache bitmaps, int width, int height, SharedPreferences preferences) {
        // The egg is at x 448 and the lock at x 512, one step to the right, and the lock is also
        // 64 lower at y 384.
        return new LevelBuilder(width, height, 80, preferences)
                .withBackground(mapData, R.drawable.fondo_gameplay_3_2, bitmaps)
                .addHen(32, 128, 1.0)
                .addHen(736, 64, 1.0)
                .addEgg(448, 320)
                .addLock(512, 384)
                .addButton(640, 608)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 4)
                .addCheckpoint("cp1", new Point(448, 256), new Point(32, 64))
                .build();
    }

    @Override
    public int getLimit(String key) {
        switch (key) {
            case "maxLevelRemainingPieces":
                return 2;
            case "maxLevelRemainingSecs":
                return 50;
            default:
                return 0;
        }
    }

    @Override
    public Integer getDescriptionId() { return R.string.desc_level_30; }
}
