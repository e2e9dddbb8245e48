/*
 * Builds the Level04 scene and answers two lookups about it. A seven-row brick grid is baked into
 * the background, and hand-placed invisible obstacle rectangles cover its brick cells. The
 * chicken, egg, timer, three checkpoints and TorlaZoLogic are added to the same SceneBuilder
 * chain. The "piezas" inventory offers only planks and down ramps. getCustomValue exposes this
 * level's allowed remaining seconds and pieces by string key.
 */
package com.torlazo.levels;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.torlazo.BitmapManager;
import com.torlazo.R;
import com.torlazo.logic.TorlaZoLogic;
import com.torlazo.scene.CheckPoint;
import com.torlazo.scene.DynamicObject;
import com.torlazo.scene.Inventory;
import com.torlazo.scene.InvisibleObstacle;
import com.torlazo.scene.Scene;
import com.torlazo.scene.SceneBuilder;
import com.torlazo.scene.StaticObject;
import com.torlazo.scene.TimerObject;
import com.torlazo.sprite.Sprite;
import com.torlazo.sprite.gen.StillSprite;

public class Level04 implements GameLevel {

	/**
	 * Passed to the "reloj" timer in create; the MAX_ pair is read back only through
	 * getCustomValue.
	 */
	private static final int LEVEL_TIME = 85;
	
	private static final int MAX_LEVEL_REMAINING_SECS = 29;
	/**
	 * Set to 1 here, while Level03 and Level06 use 0.
	 */
	private static final int MAX_LEVEL_REMAINING_PIECES = 1;

	@Override
	public Scene create(BitmapManager bManager, int width, int height) {
		
		// Each string is one grid row, top first, with '#' as a brick. The obstacles in the chain
		// match these cells at 64 pixels per character: row 6 columns 7 to 9 is the rectangle at
		// (448, 384), 192 by 64. Both are kept by hand, so a change to one needs the same change
		// in the other.
		final String[] BRICK_LEVEL_PATTERN = new String[] {
				"          ",//0
				"          ",//1
				"## #  # ##",//2
				"    #    #",//3
				"##   # #  ",//4
				"   #     #",//5
				"   # # ###"//6
		};	

		Bitmap ground = bManager.get(R.drawable.fondo_gameplay_1_1, false);

		Bitmap bg = BackgroundBaker.bake(
				BRICK_LEVEL_PATTERN, 
				ground, 
				bManager);
		
		
		// Only two piece kinds are loaded; no up ramp appears in this level.
		Bitmap stone = bManager.get(R.drawable.madero1, true);
		Bitmap rampDown = bManager.get(R.drawable.rampa_down, true);
		
		Bitmap egg = bManager.get(R.drawable.huevo, true);
					
		Sprite spBg = StillSprite.getSprite(bg);
		Sprite spStone = StillSprite.getSprite(stone);
		Sprite spRampDown = StillSprite.getSprite(rampDown);
		
		Sprite spEgg = StillSprite.getSprite(egg);

		

		
		DynamicObject ch = AssetBuilder.createChicken(
				bManager,
				32, 
				128
				);
		
		// Same 0.85 scale as Level05.
		ch.setSpeedScale(0.85d);

		// The egg at (0, 192) sits in column 0 of the empty grid row 3, between the brick runs of
		// rows 2 and 4. The inventory starts at width / 5 and spans (width * 4) / 5, for example
		// 160 and 640 for a width of 800. The checkpoints are 32 by 64, except cp2, which is 64
		// wide.
		Scene sc = new SceneBuilder()
			.addDynamicObj(ch)
		
			.addStaticObj(
					new StaticObject("bg", spBg, null, new Point(0, 0)), 
					false, 
					true, 
					0
			)

			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(0, 128), 
						new Point(128, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(0, 256), 
						new Point(128, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(192, 128), 
						new Point(64, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(256, 192), 
						new Point(64, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(320, 256), 
						new Point(64, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(384, 128), 
						new Point(64, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(448, 256), 
						new Point(64, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(512, 128), 
						new Point(128, 64)
					)
			)

			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(575, 195), 
						new Point(65, 61)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(576, 320), 
						new Point(64, 64)
					)
			)

			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(448, 384), 
						new Point(192, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(320, 384), 
						new Point(64, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(192, 320), 
						new Point(64, 128)
					)
			)
			
			.addStaticObj(
					new StaticObject(
							"egg", 
							spEgg, 
							AssetBuilder.getEggShape(), 
							new Point(0, 192)
					), 
					false, 
					false, 
					3
			)
						
			.setupScroll("gallina", width, height)

			.addInventory(
					new Inventory(
						"piezas", 
						new Point((width / 5), 0),
						(width * 4) / 5, 
						81, 
						9, 
						9, 
						9
					)
			)
						
			.addInventoryItem(
					"piezas", 
					"madero", 
					stone,
					spStone,
					AssetBuilder.getMaderoShape(), 
					new Point(192, 256), 
					true, 
					false, 
					2,
					1
			)
			
			.addInventoryItem(
					"piezas", 
					"rampaBaj", 
					rampDown,
					spRampDown,
					AssetBuilder.getRampDownShape(), 
					new Point(320, 192), 
					true, 
					false, 
					2,
					2
			)
			
			.addTimer(
					new TimerObject(
							"reloj", 
							new Point(10, 40), 
							LEVEL_TIME, 
							false
					), 
					10
			)

			.addCheckPoint(new CheckPoint("cp1", new Point(320, 192), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp2", new Point(512, 320), new Point(64, 64)))
			.addCheckPoint(new CheckPoint("cp3", new Point(224, 256), new Point(32, 64)))
			
			.setLogic(new TorlaZoLogic())

			.build();


		// A new builder and new scene objects are made on every call; bitmaps are fetched from
		// bManager each time.
		return sc;
	}

	@Override
	public Integer getDescriptionResource() {
		// Autoboxed to Integer from the int resource id.
		return R.string.desc_level_4;
	}
	
	/**
	 * key must not be null, since equals is called on it. "maxLevelRemainingPieces" gives 1 and
	 * "maxLevelRemainingSecs" gives 29.
	 */
	@Override
	public int getCustomValue(String key) {
		if (key.equals("maxLevelRemainingSecs")) {
			return MAX_LEVEL_REMAINING_SECS;
		}
		else if (key.equals("maxLevelRemainingPieces")) {
			return MAX_LEVEL_REMAINING_PIECES;
		}
		else {
			// Any other key falls through to 0, which cannot be told apart from a stored zero.
			return 0;
		}
	}

}
