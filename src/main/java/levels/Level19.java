/*
 * Defines a level by a 9-row grid 18 characters wide, one hen, one egg, lock and button, seven
 * stock items and five checkpoints. It is the only level among Level16 to Level20 whose stock
 * includes a vertical wood piece. getLimit answers the two limit ids, and createLevel chains
 * LevelBuilder calls before build returns the scene.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.torlazo.BitmapCache;
import com.torlazo.R;

import app.sprite.InventoryScene;

public class Level19 implements LevelDefinition
{
	/**
	 * Returns 3 and 30 for the two known ids and 0 for any other; a null id throws
	 * NullPointerException.
	 */
	@Override
	public int getLimit(String id)
	{
		if (id.equals("maxLevelRemainingPieces"))
		{
			return 3;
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
				"                  ",
				"       #          ",
				"    # # # #       ",
				"      # #         ",
				"   #### #         ",
				"      # # #   ##  ",
				"   # ##### # #   #",
				"    #           ##",
				"###   #   #   ####",
		};
		return new LevelBuilder(width, height, 103, preferences)
				.withBackground(template, R.drawable.fondo_gameplay_3_2, bitmapCache)
				.addHen(32, 512, 1.0)
				.addEgg(448, 320)
				.addLock(192, 320)
				.addButton(1088, 352)
				.addStockItem(LevelBuilder.StockItem.UP_RAMP, 3)
				.addStockItem(LevelBuilder.StockItem.TELEPORT, 1)
				.addStockItem(LevelBuilder.StockItem.DOWN_RAMP, 2)
				.addStockItem(LevelBuilder.StockItem.VERTICAL_WOOD, 1)
				.addCheckpoint("cp1", new Point(80, 448), new Point(32, 64))
				.addCheckpoint("cp2", new Point(400, 448), new Point(32, 64))
				.addCheckpoint("cp3", new Point(656, 448), new Point(32, 64))
				.addCheckpoint("cp4", new Point(912, 448), new Point(32, 64))
				.addCheckpoint("cp5", new Point(912, 256), new Point(32, 64))
				.build();
	}
	@Override
	public Integer getDescriptionId() { return R.string.desc_level_19; }
}
