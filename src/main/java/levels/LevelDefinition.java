/*
 * The contract each level class implements is to build its playable scene, return a number for a
 * named limit key (the levels shown give 0 for unknown keys), and name its description resource.
 */
package levels;

import android.content.SharedPreferences;

import com.torlazo.BitmapCache;
import app.sprite.InventoryScene;

public interface LevelDefinition {
    /** Creates and returns the playable scene. */
    InventoryScene createLevel(BitmapCache bitmaps, int width, int height,SharedPreferences preferences);

    int getLimit(String name);

    Integer getDescriptionId();
}
