/*
 * Builds the scene for level 10, a short level with no lock or button. A 5-row grid is baked into
 * the background. One SceneBuilder chain then adds the character, five collision boxes, the egg,
 * an inventory of up ramps and a teleport device, a timer, one checkpoint and the game logic.
 * getCustomValue exposes the limit constants.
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

/**
 * Level 10
 *
 */
public class Level10 implements GameLevel {

	/** --- constants ------------------------------------------------------------------------------------------------------------------------------------------------ */
	
	private static final int LEVEL_TIME = 40; // seconds
	/**
	 * Here it is 22 against a LEVEL_TIME of 40, read through
	 * getCustomValue("maxLevelRemainingSecs").
	 */
	private static final int MAX_LEVEL_REMAINING_SECS = 22; // seconds
	private static final int MAX_LEVEL_REMAINING_PIECES = 0; // pieces
	
	
	/** --- Implementación GameLevel --------------------------------------------------------------------------------------------------------------------------- */
	
	@Override
	public Scene create(BitmapManager bManager, int screenWidth, int screenHeight) {

		// Runs of '#' become single boxes. Row 1, columns 0-4, gives (0,64) of size 320x64. Column
		// 4 in rows 2-4 gives (256,128) of size 64x192. The grid affects only the baked picture.
		String[] levelPattern = new String[5];
		levelPattern[0] = "           ";
		levelPattern[1] = "#####      ";
		levelPattern[2] = "    #      ";
		levelPattern[3] = "    #     #";
		levelPattern[4] = "##  ##    #";
		
		Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_3_2, false); // NO PRECOGER
		Bitmap bg = BackgroundBaker.bake(levelPattern, genericBackground, bManager);
		
		Bitmap rampUp = bManager.get(R.drawable.rampa_up, true); // PRECOGER
		Bitmap egg = bManager.get(R.drawable.huevo, true); // PRECOGER
		// Of Level07 to Level10, this is the only level that loads the teleport device. Below, it
		// is paired with getTeleportDeviceShape.
		Bitmap teleportDevice = bManager.get(R.drawable.teleport_device, true); // PRECOGER
		
		Sprite bgSprite = StillSprite.getSprite(bg);
		Sprite rampUpSprite = StillSprite.getSprite(rampUp);
		Sprite eggSprite = StillSprite.getSprite(egg);
		Sprite teleportDeviceSprite = StillSprite.getSprite(teleportDevice);
		
		// Creación del personaje principal.
		DynamicObject character = AssetBuilder.createChicken(bManager, 32, 256);
		
		// The egg at (640,128) sits 64 pixels above the top of the box at (640,192). cp1 at
		// (336,192) is centered in the 320..384 column, and its bottom at 256 meets the top of the
		// box at (320,256).
		return new SceneBuilder()
		
			// Objetos dinámicos -> Personaje principal.
			.addDynamicObj(character)
			
			// Objetos estáticos -> Fondo.
			.addStaticObj(new StaticObject("bg", bgSprite, null, new Point(0, 0)), false, true, 0)
			
			// Obstáculos invisibles.
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 64), new Point(320, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(256, 128), new Point(64, 192)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 256), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(320, 256), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(640, 192), new Point(64, 128)))
			
			// Objetos estáticos.
			.addStaticObj(new StaticObject("egg", eggSprite, AssetBuilder.getEggShape(), new Point(640, 128)), false, false, 3)
			
			// Configuración por defecto del scroll.
			.setupScroll("gallina", screenWidth, screenHeight)
			
			// Inventario de piezas.
			.addInventory(new Inventory("piezas", new Point(screenWidth / 5, 0), screenWidth * 4 / 5, 81, 9, 9, 9))
			.addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320, 192), true, false, 2, 2)
			.addInventoryItem("piezas", "teleport", teleportDevice, teleportDeviceSprite, AssetBuilder.getTeleportDeviceShape(), new Point(320, 192), true, false, 2, 1)
			
			// Reloj.
			.addTimer(new TimerObject("reloj", new Point(10, 40), LEVEL_TIME, false), 10)
			
			// Checkpoints.
			.addCheckPoint(new CheckPoint("cp1", new Point(336, 192), new Point(32, 64)))
				
			// Lógica del juego para este nivel. La misma para todos los niveles.
			.setLogic(new TorlaZoLogic())
		.build();
	}
	
	@Override
	public Integer getDescriptionResource() {
		return R.string.desc_level_10;
	}
	
	@Override
	public int getCustomValue(String key) {
		// Returns 22 or 0 for the two known keys and 0 for any other key. A null key throws
		// NullPointerException.
		return key.equals("maxLevelRemainingSecs") ? MAX_LEVEL_REMAINING_SECS : key.equals("maxLevelRemainingPieces") ? MAX_LEVEL_REMAINING_PIECES : 0;
	}
}
