/*
 * Defines a level by an 8-row grid 14 characters wide, with the counts of hens, stock items and
 * checkpoints noted below. getLimit answers the two limit ids, and createLevel chains LevelBuilder
 * calls over the screen size and preferences before build returns the scene.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level20 implements LevelDefinition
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
				"              ",
				"   #######    ",
				"   #     #    ",
				"   ## ####    ",
				"              ",
				"        ###  #",
				"      #   # ##",
				"### #         ",
		};
		// The only level here with two hens. It has five stock items, including one
		// horizontal wood piece, and a single checkpoint.
		return new LevelBuilder(width, height, 62, preferences)
				.withBackground(template, R.drawable.fondo_gameplay_3_2, bitmapCache)
				.addHen(32, 448, 1.0)
				.addHen(288, 192, 1.0)
				.addEgg(512, 128)
				.addLock(320, 128)
				.addButton(768, 352)
				.addStockItem(LevelBuilder.StockItem.UP_RAMP, 2)
				.addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
				.addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 1)
				.addStockItem(LevelBuilder.StockItem.HORIZONTAL_WOOD, 1)
				.addCheckpoint("cp1", new Point(448, 320), new Point(32, 64))
				.build();
	}
	@Override
	public Integer getDescriptionId() { return R.string.desc_level_20; }
}
