/*
 * Defines a level by an 8-row grid 20 characters wide, one hen, one egg, lock and button, seven
 * stock items and five checkpoints. getLimit answers the two limit ids, and createLevel chains
 * LevelBuilder calls over the screen size and preferences before build returns the scene.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level18 implements LevelDefinition
{
	/**
	 * Returns 2 and 21 for the two known ids and 0 for any other; a null id throws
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
			return 21;
		}
		return 0;
	}
	
	@Override
	public InventoryScene createLevel (BitmapCache bitmapCache, int width, int height, SharedPreferences preferences)
	{
		final String [] template = {
				"        #           ",
				"        #  #        ",
				"       ###          ",
				"   # ### ## ##      ",
				"       ###     #    ",
				"     #  #      #    ",
				"           #     ###",
				"##      #  #      # ",
		};
		return new LevelBuilder(width, height, 80, preferences)
				.withBackground(template, R.drawable.fondo_gameplay_3_2, bitmapCache)
				.addHen(32, 448, 1.0)
				.addEgg(512, 192)
				.addLock(736, 128)
				.addButton(1216, 352)
				.addStockItem(LevelBuilder.StockItem.UP_RAMP, 3)
				.addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
				.addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 3)
				.addCheckpoint("cp1", new Point(528, 384), new Point(32, 64))
				.addCheckpoint("cp2", new Point(976, 192), new Point(32, 64))
				.addCheckpoint("cp3", new Point(1168, 320), new Point(32, 64))
				.addCheckpoint("cp4", new Point(976, 192), new Point(32, 64))
				.addCheckpoint("cp5", new Point(784, 128), new Point(32, 64))
				.build();
	}
	@Override
	public Integer getDescriptionId() { return R.string.desc_level_18; }
}
