/*
 * Builds the Level06 scene and answers two lookups about it. A seven-row brick grid is baked into
 * the background and copied into invisible obstacle rectangles. The egg is boxed in by bricks and
 * a lock, and a released and a pressed button share one point lower down. The SceneBuilder chain
 * adds a "piezas" inventory of planks and both ramp kinds, a timer, one checkpoint and
 * TorlaZoLogic, then build() returns the scene. getCustomValue returns this level's two MAX_
 * limits by key.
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

public class Level06 implements GameLevel {

	/**
	 * Handed to the "reloj" TimerObject; the MAX_ values are read only through getCustomValue.
	 */
	private static final int LEVEL_TIME = 75;
	
	private static final int MAX_LEVEL_REMAINING_SECS = 32;
	private static final int MAX_LEVEL_REMAINING_PIECES = 0;

	@Override
	public Scene create(BitmapManager bManager, int width, int height) {
		// Top row first, '#' a brick. Rows 0 and 4 are empty, and the others match the obstacle
		// list at 64 pixels per character: row 3 columns 1 to 3 is (64, 192), 192 by 64. The
		// trailing blank line adds no row. Grid and obstacles are kept in step by hand.
		final String[] BRICK_LEVEL_PATTERN = new String[] {
				"        ",//0
				" #      ",//1
				"#       ",//2
				" ###  ##",//3
				"        ",//4
				"#       ",//5
				"##      "//6

		};	

		Bitmap ground = bManager.get(R.drawable.fondo_gameplay_1_1, false);

		Bitmap bg = BackgroundBaker.bake(
				BRICK_LEVEL_PATTERN, 
				ground, 
				bManager);
				
		Bitmap stone = bManager.get(R.drawable.madero1, true);
		
		Bitmap lock = bManager.get(R.drawable.bloqueo, true);
		
		Bitmap button = bManager.get(R.drawable.boton, true);
		Bitmap buttonPressed = bManager.get(R.drawable.boton_pulsado, true);

		Bitmap rampUp = bManager.get(R.drawable.rampa_up, true);
		Bitmap rampDown = bManager.get(R.drawable.rampa_down, true);
				
		Bitmap egg = bManager.get(R.drawable.huevo, true);
					
		Sprite spBg = StillSprite.getSprite(bg);
		Sprite spStone = StillSprite.getSprite(stone);
		
		Sprite spLock = StillSprite.getSprite(lock);
		
		Sprite spButton = StillSprite.getSprite(button);
		Sprite spButtonPressed = StillSprite.getSprite(buttonPressed);
		
		Sprite spRampUp = StillSprite.getSprite(rampUp);

		Sprite spEgg = StillSprite.getSprite(egg);
		
		Sprite spRampDown = StillSprite.getSprite(rampDown);

		

		
		// Unlike Level03 to Level05, no setSpeedScale call follows, so the chicken keeps whatever
		// scale createChicken gave it.
		DynamicObject ch = AssetBuilder.createChicken(
				bManager,
				192, 
				192
				);

		// The egg at (64, 128) is column 1 of row 2. It has bricks above (64, 64), to its left (0,
		// 128) and below (64, 192), and the lock to its right at x 128. Both button sprites sit at
		// (64, 352), 32 pixels above the row-6 brick top at y 384. The inventory starts at width /
		// 5 and is (width * 4) / 5 wide, for example 160 and 640 for width 800.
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
						new Point(64, 64), 
						new Point(64, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(0, 128), 
						new Point(64, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(64, 192), 
						new Point(192, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(384, 192), 
						new Point(128, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(0, 320), 
						new Point(64, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(0, 384), 
						new Point(128, 64)
					)
			)

			.addStaticObj(
					new StaticObject(
							"egg", 
							spEgg, 
							AssetBuilder.getEggShape(), 
							new Point(64, 128)
					), 
					false, 
					false, 
					3
			)
			
			.addStaticObj(
					new StaticObject(
							"lock", 
							spLock, 
							AssetBuilder.getMaderoVShape(), 
							new Point(128, 128)
					), 
					false, 
					false, 
					3
			)
			
			.addStaticObj(
					new StaticObject(
							"button", 
							spButton,
							AssetBuilder.getBotonShape(false), 
							new Point(64, 352)
					), 
					false, 
					false, 
					3
			)
			
			.addStaticObj(
					new StaticObject(
							"buttonPressed", 
							spButtonPressed,
							AssetBuilder.getBotonShape(true), 
							new Point(64, 352)
							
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
					"rampaSub", 
					rampUp,
					spRampUp,
					AssetBuilder.getRampUpShape(), 
					new Point(320, 192), 
					true, 
					false, 
					2,
					2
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
					1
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
			
			.addCheckPoint(new CheckPoint("cp1", new Point(128, 320), new Point(32, 64)))

			.setLogic(new TorlaZoLogic())

			.build();


		// A fresh builder and new scene objects are made on each call; the bitmaps come from
		// bManager.
		return sc;
	}
	
	@Override
	public Integer getDescriptionResource() {
		// Autoboxed from the int resource id.
		return R.string.desc_level_6;
	}
	
	/**
	 * equals is called on key, so null throws NullPointerException. "maxLevelRemainingSecs" gives
	 * 32.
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
			// Unknown keys give 0, the same as MAX_LEVEL_REMAINING_PIECES here, so a missing key
			// looks like that limit.
			return 0;
		}
	}

}
