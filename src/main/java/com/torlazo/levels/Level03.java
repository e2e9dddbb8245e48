/*
 * Builds the Level03 scene and answers two lookups about it. create bakes the background from a
 * character grid of brick cells. It then adds invisible obstacle rectangles over those cells,
 * places the chicken and the egg, and fills a "piezas" inventory with planks and both ramp kinds.
 * A timer, five checkpoints and TorlaZoLogic are added to the same SceneBuilder chain, which ends
 * in build(). getCustomValue returns this level's two MAX_ tuning numbers by string key.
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

public class Level03 implements GameLevel {

	/**
	 * Handed to the "reloj" TimerObject in create; the two MAX_ constants below are read only
	 * through getCustomValue.
	 */
	private static final int LEVEL_TIME = 80;
	
	private static final int MAX_LEVEL_REMAINING_SECS = 22;
	private static final int MAX_LEVEL_REMAINING_PIECES = 0;

	@Override
	public Scene create(BitmapManager bManager, int width, int height) {
		
		// One string per grid row, top row first, '#' marking a brick. The obstacle rectangles in
		// the chain line up with these marks when each character is read as a 64-pixel square: row
		// 3, column 6 is x 384, y 192. Grid and obstacles are written separately, so an edit to
		// one must be copied into the other by hand.
		final String[] BRICK_LEVEL_PATTERN = new String[] {
				"           ",//0
				"           ",//1
				"#   #      ",//2
				"##  # #    ",//3
				"   ## # #  ",//4
				"## ## # # #" //5
		};	

		Bitmap ground = bManager.get(R.drawable.fondo_gameplay_3_2, false);

		Bitmap bg = BackgroundBaker.bake(
				BRICK_LEVEL_PATTERN, 
				ground, 
				bManager);

		Bitmap stone = bManager.get(R.drawable.madero1, true);

		Bitmap rampUp = bManager.get(R.drawable.rampa_up, true);
		Bitmap rampDown = bManager.get(R.drawable.rampa_down, true);

		Bitmap egg = bManager.get(R.drawable.huevo, true);	
					
		// Stone and both ramp bitmaps stay in use after wrapping, since addInventoryItem takes
		// each raw bitmap together with its sprite.
		Sprite spBg = StillSprite.getSprite(bg);
		Sprite spStone = StillSprite.getSprite(stone);
		Sprite spRampUp = StillSprite.getSprite(rampUp);
		Sprite spRampDown = StillSprite.getSprite(rampDown);

		Sprite spEgg = StillSprite.getSprite(egg);

		DynamicObject ch = AssetBuilder.createChicken(
				bManager,
				32, 
				320
		);
		
		// The other levels shown use 0.85 or make no setSpeedScale call at all.
		ch.setSpeedScale(0.75d);

		// Neighbouring '#' cells are merged into one rectangle: (192, 256) with 128 by 128 covers
		// columns 3 to 4 of rows 4 to 5. The inventory starts at width / 5 and is (width * 4) / 5
		// wide, so a width of 800 gives x 160 and 640 wide. Integer division truncates, so 801
		// gives the same 160 and 640. The five checkpoints are each 32 by 64.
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
						new Point(0, 192), 
						new Point(128, 64)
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
						new Point(0, 320), 
						new Point(128, 64)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(192, 256), 
						new Point(128, 128)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(256, 128), 
						new Point(64, 128)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(384, 192), 
						new Point(64, 192)
					)
			)

			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(512, 256), 
						new Point(64, 128)
					)
			)
			
			.addStaticObj(
					new InvisibleObstacle(
						"brick", 
						new Point(640, 320), 
						new Point(64, 64)
					)
			)
	
			.addStaticObj(
					new StaticObject(
							"egg", 
							spEgg, 
							AssetBuilder.getEggShape(), 
							new Point(640, 256)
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

			.addCheckPoint(new CheckPoint("cp1", new Point(224, 192), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp2", new Point(64, 128), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp3", new Point(256, 64), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp4", new Point(384, 128), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp5", new Point(512, 192), new Point(32, 64)))
			
			.setLogic(new TorlaZoLogic())

			.build();


		// Each call runs a new SceneBuilder and makes new scene objects; only the bitmaps come
		// from bManager.
		return sc;
	}

	@Override
	public Integer getDescriptionResource() {
		// The int resource id is autoboxed to Integer.
		return R.string.desc_level_3;
	}

	/**
	 * key.equals is called on the argument, so a null key throws NullPointerException.
	 * "maxLevelRemainingSecs" gives 22.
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
			// Unknown keys also give 0, the same value MAX_LEVEL_REMAINING_PIECES holds here, so a
			// caller cannot tell a missing key from that one.
			return 0;
		}
	}

}
