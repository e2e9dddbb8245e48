/*
 * Defines a level by a 7-row grid 11 characters wide, one hen, one egg, lock and button, five
 * stock items and two checkpoints. getLimit returns this level's values for the two limit ids, and
 * createLevel chains LevelBuilder calls over the screen size and preferences.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level16 implements LevelDefinition
{
	/**
	 * Returns 2 and 10 for the two known ids and 0 for any other; a null id throws
	 * NullPointerException.
	 */
	@Override
	public int getLimit(String id)
	{
		if (id.equals("maxLevelRemainingPieces"))
		{
			return 2;
		}
		else if (id.equals("maxLevelRemainingSecs"))
		{
			return 10;
		}
		return 0;
	}
	
	@Override
	public InventoryScene createLevel (BitmapCache bitmapCache, int width, int height, SharedPreferences preferences)
	{
		final String [] template = {
				"###########",
				"#    #    #",
				"#     #   #",
				"####   ####",
				"#   #     #",
				"#    #    #",
				"###########",
		};
		// The stock totals five items: one up ramp, two teleports and two down ramps.
		return new LevelBuilder(width, height, 80, preferences)
				.withBackground(template, R.drawable.fondo_gameplay_3_2, bitmapCache)
				.addHen(160, 192, 1.0)
				.addEgg(256, 320)
				.addLock(224, 320)
				.addButton(384, 96)
				.addStockItem(LevelBuilder.StockItem.UP_RAMP, 1)
				.addStockItem(LevelBuilder.StockItem.TELEPORT, 2)
				.addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 2)
				.addCheckpoint("cp1", new Point(528, 128), new Point(32, 64))
				.addCheckpoint("cp2", new Point(528, 320), new Point(32, 64))
				.build();
	}
	@Override
	public Integer getDescriptionId() { return R.string.desc_level_16; }
}
