/*
 * Defines a level from constants. getLimit returns its pieces and seconds limits, createLevel
 * feeds a ten-row grid and its objects through a LevelBuilder chain to build a scene, and
 * getDescriptionId names its text. The methods read no fields.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level13 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // Pieces limit 1 and seconds limit 24. Other keys return 0.
            case "maxLevelRemainingPieces":
                return 1;
            case "maxLevelRemainingSecs":
                return 24;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Ten rows of nine characters.
        String[] backgroundGrid = {
            "##     ##",
            "#       #",
            "         ",
            " ##   ## ",
            " ### ### ",
            "         ",
            "#   #   #",
            "##     ##",
            "## # #  #",
            "## # # ##"
        };

        LevelBuilder builder = new LevelBuilder(width, height, 60, preferences);
        // The ramps stocked here are DOWN_RAMP, where Levels 10 to 12 stock UP_RAMP. The lock is
        // 32 left of the egg, both at y 512. cp1 and cp2 lie on y 448, 128 apart, and cp3 sits
        // midway between them in x (272 = (208+336)/2), 128 higher.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_1_1, bitmapCache)
                .addHen(96, 192, 1.0)
                .addEgg(448, 512)
                .addLock(416, 512)
                .addButton(64, 416)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
                .addCheckpoint("cp1", new Point(208, 448), new Point(32, 64))
                .addCheckpoint("cp2", new Point(336, 448), new Point(32, 64))
                .addCheckpoint("cp3", new Point(272, 320), new Point(32, 64))
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_13;
    }
}
