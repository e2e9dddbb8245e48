/*
 * Defines a level from fixed values. createLevel builds a ten-row grid with a steamroller, lock,
 * button and stock through a LevelBuilder chain and adds no checkpoints. getLimit and
 * getDescriptionId return constants.
 */
package levels;

import android.content.SharedPreferences;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level34 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // Pieces limit 2 and seconds limit 21. Any other key returns 0.
            case "maxLevelRemainingPieces":
                return 2;
            case "maxLevelRemainingSecs":
                return 21;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Ten rows of eleven characters. Only the first row has '#' in the last column.
        String[] backgroundGrid = {
            "          #",
            "########## ",
            "#       ## ",
            "#      # # ",
            "# #    # # ",
            "#  #  #  # ",
            "#   ##   # ",
            "#    #   # ",
            "#        # ",
            "########## "
        };

        LevelBuilder builder = new LevelBuilder(width, height, 60, preferences);
        // The steamroller (320, 512), the lock (480, 512) and the egg (512, 512) share one y, with
        // the lock 32 left of the egg. Five pieces are stocked (2+1+2).
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_1_1, bitmapCache)
                .addHen(160, 256, 1.0)
                .addEgg(512, 512)
                .addSteamRoller(320, 512)
                .addLock(480, 512)
                .addButton(448, 160)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
                .addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 1)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 2)
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        return R.string.desc_level_34;
    }
}
