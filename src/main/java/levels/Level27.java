/*
 * Builds a wide level on a nineteen-column, eight-row map whose bottom row is solid '#'. Two
 * full-speed hens start at x 32, at y 192 and y 320. The egg sits at (1088, 64) with a lock just
 * 32 to its left at (1056, 64), and the button is at (1024, 416). The stock holds five pieces: two
 * up ramps, one teleport and two down ramps. getLimit returns 4 for pieces and 45 for seconds.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;
import app.sprite.InventoryScene;

public class Level27 implements LevelDefinition {
    private final String[] mapData = {
            "         #       ##",
            "         #        #",
            "        # #     ###",
            "###### #   #      #",
            "      #   # #######",
            "##     # #        #",
            "        #         #",
            "###################"
    };

    @Override
    public InventoryScene createLevel(BitmapCache bitmaps, int width, int height, SharedPreferences preferences) {
        // Only one checkpoint, cp1 at (448, 256), is used here despite the wide map.
        return new LevelBuilder(width, height, 80, preferences)
                .withBackground(mapData, R.drawable.fondo_gameplay_3_2, bitmaps)
                .addHen(32, 192, 1.0)
                .addHen(32, 320, 1.0)
                .addEgg(1088, 64)
                .addLock(1056, 64)
                .addButton(1024, 416)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 2)
                .addCheckpoint("cp1", new Point(448, 256), new Point(32, 64))
                .build();
    }

    @Override
    public int getLimit(String key) {
        switch (key) {
            case "maxLevelRemainingPieces":
                return 4;
            case "maxLevelRemainingSecs":
                return 45;
            default:
                return 0;
        }
    }

    @Override
    public Integer getDescriptionId() { return R.string.desc_level_27; }
}
