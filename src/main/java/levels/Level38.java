/*
 * Describes one level as constants. createLevel builds a nine-row grid with a hen, egg, button,
 * lock and a large stock through a LevelBuilder chain, without checkpoints or steamrollers.
 * getLimit and getDescriptionId return fixed values.
 */
package levels;

import android.content.SharedPreferences;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level38 implements LevelDefinition {

    @Override
    public int getLimit(String key) {
        switch (key) {
            // Pieces limit 3 and seconds limit 47. Other keys return 0.
            case "maxLevelRemainingPieces":
                return 3;
            case "maxLevelRemainingSecs":
                return 47;
            default:
                return 0;
        }
    }

    @Override
    public InventoryScene createLevel(BitmapCache bitmapCache, int width, int height, SharedPreferences preferences) {
        // Nine rows of nineteen characters. The last row is all '#'.
        String[] backgroundGrid = {
            "                   ",
            "     ###   ###     ",
            "    #   # #   #    ",
            "        # #   #    ",
            "     ###   ###     ",
            "        # #   #    ",
            "    #   # #   #    ",
            "     ###   ###     ",
            "###################"
        };

        // 124 is passed through as is.
        LevelBuilder builder = new LevelBuilder(width, height, 124, preferences);
        // Fourteen pieces are stocked (5+4+1+4), the most in these levels, against a pieces limit
        // of 3. The button (832, 416) shares x with the egg (832, 192), and the lock is 32 left of
        // the egg.
        return builder.withBackground(backgroundGrid, R.drawable.fondo_gameplay_1_1, bitmapCache)
                .addHen(352, 256, 1.0)
                .addEgg(832, 192)
                .addButton(832, 416)
                .addLock(800, 192)
                .addStockItem(LevelBuilder.StockItem.UP_RAMP, 5)
                .addStockItem(LevelBuilder.StockItem.TELEPORT, 4)
                .addStockItem(LevelBuilder.StockItem.VERTICAL_WOOD, 1)
                .addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 4)
                .build();
    }

    @Override
    public Integer getDescriptionId() {
        // Boxed resource id, never null here.
        return R.string.desc_level_38;
    }
}
