/*
 * Builds the Level05 scene and answers two lookups about it. A five-row brick grid is baked into
 * the background and mirrored by invisible obstacle rectangles. The egg is placed with a lock
 * piece beside it, plus a released and a pressed button sprite. The chain also adds a "piezas"
 * inventory of horizontal planks, vertical planks and up ramps, a timer, one checkpoint and
 * TorlaZoLogic before build(). getCustomValue returns this level's two MAX_ limits by key.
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

public class Level05 implements GameLevel {

	/**
	 * The shortest timer of the levels shown; it is handed to "reloj" in create.
	 */
	private static final int LEVEL_TIME = 65;
	
	private static final int MAX_LEVEL_REMAINING_SECS = 32;
	private static final int MAX_LEVEL_REMAINING_PIECES = 1;

	@Override
	public Scene create(BitmapManager bManager, int width, int height) {
		// Rows top first, '#' a brick. At 64 pixels per character, the obstacle list covers them:
		// row 2 columns 5 to 8 becomes (320, 128), 256 by 64. Row 3 has no bricks and no obstacle,
		// and grid and rectangles must be edited together by hand.
		final String[] BRICK_LEVEL_PATTERN = new String[] {
				"       ##",//0
				"        #",//1
				"###  ####",//2
				"         ",//3
				"  ###    ",//4
		};	

		Bitmap ground = bManager.get(R.drawable.fondo_gameplay_3_2, false);

		Bitmap bg = BackgroundBaker.bake(
				BRICK_LEVEL_PATTERN, 
				ground, 
				bManager);
				
		Bitmap stone = bManager.get(R.drawable.madero1, true);
		// madero2 is paired with getMaderoVShape both for the "maderoV" piece and, in the chain,
		// for the lock's shape.
		Bitmap stoneVert = bManager.get(R.drawable.madero2, true);
		
		Bitmap lock = bManager.get(R.drawable.bloqueo, true);
		
		Bitmap button = bManager.get(R.drawable.boton, true);
		Bitmap buttonPressed = bManager.get(R.drawable.boton_pulsado, true);

		Bitmap rampUp = bManager.get(R.drawable.rampa_up, true);
		
		Bitmap egg = bManager.get(R.drawable.huevo, true);
					
		Sprite spBg = StillSprite.getSprite(bg);
		Sprite spStone = StillSprite.getSprite(stone);
		Sprite spStoneVert = StillSprite.getSprite(stoneVert);
		
		Sprite spLock = StillSprite.getSprite(lock);
		
		Sprite spButton = StillSprite.getSprite(button);
		Sprite spButtonPressed = StillSprite.getSprite(buttonPressed);
		
		Sprite spRampUp = StillSprite.getSprite(rampUp);

		Sprite spEgg = StillSprite.getSprite(egg);

		

		
		DynamicObject ch = AssetBuilder.createChicken(
				bManager,
				32, 
				128
				);
		
		// Same 0.85 scale as Level04.
		ch.setSpeedScale(0.85d);

		// The egg at (448, 64) is column 7 of row 1, with brick cells above it in row 0, to its
		// right in row 1 and below it in row 2. The lock is placed 32 pixels to its left at x 416.
		// Both button sprites use the same point (256, 224), 32 pixels above the top of the row-4
		// brick at y 256. The inventory spans from width / 5 across (width * 4) / 5, for example
		// 160 and 640 for width 800.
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
						new Point(448, 0), 
						new Point(128, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(512, 64), 
						new Point(64, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(0, 128), 
						new Point(192, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(320, 128), 
						new Point(256, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(128, 256), 
						new Point(192, 64)
					)
			)
			
			.addStaticObj(
					new StaticObject(
							"egg", 
							spEgg, 
							AssetBuilder.getEggShape(), 
							new Point(448, 64)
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
							new Point(416, 64)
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
							new Point(256, 224)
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
							new Point(256, 224)
							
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
					"maderoV", 
					stoneVert,
					spStoneVert,
					AssetBuilder.getMaderoVShape(), 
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
			
			.addTimer(
					new TimerObject(
							"reloj", 
							new Point(10, 40), 
							LEVEL_TIME, 
							false
					), 
					10
			)
			
			.addCheckPoint(new CheckPoint("cp1", new Point(224, 192), new Point(64, 64)))

			.setLogic(new TorlaZoLogic())

			.build();


		// Every call builds fresh scene objects around bitmaps from bManager.
		return sc;
	}

	@Override
	public Integer getDescriptionResource() {
		// The int resource id is autoboxed to Integer.
		return R.string.desc_level_5;
	}
	
	/**
	 * A null key throws NullPointerException from equals. "maxLevelRemainingSecs" gives 32 and
	 * "maxLevelRemainingPieces" gives 1.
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
			// Unmatched keys return 0, indistinguishable from a real zero limit.
			return 0;
		}
	}

}
