/*
 * Defines a level by an 8-row grid 22 characters wide, one hen, one egg, lock and button, seven
 * stock items and four checkpoints. getLimit answers the two limit ids used by the levels, and
 * createLevel chains LevelBuilder calls over the screen size and preferences.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level17 implements LevelDefinition
{
	/**
	 * Returns 2 and 30 for the two known ids and 0 for any other; a null id throws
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
			return 30;
		}
		return 0;
	}
	
	@Override
	public InventoryScene createLevel (BitmapCache bitmapCache, int width, int height, SharedPreferences preferences)
	{
		final String [] template = {
				"       #    #         ",
				"            #         ",
				"     #####  #      #  ",
				"       #    #      #  ",
				"###    #         ###  ",
				"   #   #     #   #    ",
				"##     #     # # # #  ",
				"     ###     # # # # #",
		};
		// Of the levels in this package, only this one passes 143 as the third builder argument.
		return new LevelBuilder(width, height, 143, preferences)
				.withBackground(template, R.drawable.fondo_gameplay_3_2, bitmapCache)
				.addHen(32, 256, 1.0)
				.addEgg(1216, 320)
				.addLock(480, 64)
				.addButton(0, 352)
				.addStockItem(LevelBuilder.StockItem.UP_RAMP, 3)
				.addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
				.addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 3)
				.addCheckpoint("cp1", new Point(336, 384), new Point(32, 64))
				.addCheckpoint("cp2", new Point(592, 64), new Point(32, 64))
				.addCheckpoint("cp3", new Point(848, 256), new Point(32, 64))
				.addCheckpoint("cp4", new Point(1232, 64), new Point(32, 64))
				.build();
	}
	@Override
	public Integer getDescriptionId() { return R.string.desc_level_17; }
}
