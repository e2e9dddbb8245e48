/*
 * Builds the scene for level 9, a grid of alternating single-cell ledges. As in the other levels,
 * a text grid is baked into the background and bitmaps become still sprites. One SceneBuilder
 * chain adds the character, collision boxes, egg, lock, button pair, a single kind of inventory
 * piece (the up ramp), a timer, five checkpoints and the game logic. getCustomValue exposes the
 * limit constants.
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
 * Level 9
 *
 */
public class Level09 implements GameLevel {

	/** --- constants ------------------------------------------------------------------------------------------------------------------------------------------------ */
	
	private static final int LEVEL_TIME = 90; // seconds
	/**
	 * Returned by getCustomValue for "maxLevelRemainingSecs"; here it is 54 against a LEVEL_TIME
	 * of 90.
	 */
	private static final int MAX_LEVEL_REMAINING_SECS = 54; // seconds
	/**
	 * Because this is zero, getCustomValue returns the same value for "maxLevelRemainingPieces" as
	 * it does for an unknown key.
	 */
	private static final int MAX_LEVEL_REMAINING_PIECES = 0; // pieces
	
	
	/** --- Implementación GameLevel --------------------------------------------------------------------------------------------------------------------------- */
	
	@Override
	public Scene create(BitmapManager bManager, int screenWidth, int screenHeight) {

		// This grid has 10 rows of 9 columns, and each '#' becomes a 64x64 box at x = column * 64
		// and y = row * 64. For example, row 7, column 7, gives (448,448). The exception is row 5,
		// where the three adjacent '#' at columns 6-8 become one 192x64 box at (384,320) instead
		// of three boxes.
		String[] levelPattern = new String[10];
		levelPattern[0] = "         ";
		levelPattern[1] = "# # # # #";
		levelPattern[2] = "         ";
		levelPattern[3] = " # # # # ";
		levelPattern[4] = "         ";
		levelPattern[5] = "# # # ###";
		levelPattern[6] = "         ";
		levelPattern[7] = " # #   # ";
		levelPattern[8] = "         ";
		levelPattern[9] = "# # # # #";
		
		// Fetched with the false flag and used only as the base for bake; the scene draws
		// bgSprite.
		Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_1_1, false); // NO PRECOGER
		Bitmap bg = BackgroundBaker.bake(levelPattern, genericBackground, bManager);
		
		// The lock at (416,384) is 32 pixels left of the egg at (448,384). Both start at y 384,
		// the bottom of the 192-wide bar at (384,320). The egg is 64 pixels above the top of the
		// box at (448,448).
		Bitmap bloqueo = bManager.get(R.drawable.bloqueo, true); // PRECOGER
		Bitmap boton = bManager.get(R.drawable.boton, true); // PRECOGER
		// Both button bitmaps are placed at (128,544), 32 pixels above the top of the box at
		// (128,576).
		Bitmap botonPulsado = bManager.get(R.drawable.boton_pulsado, true); // PRECOGER
		// The up ramp is the only piece loaded, because the inventory below holds just this one
		// kind.
		Bitmap rampUp = bManager.get(R.drawable.rampa_up, true); // PRECOGER
		Bitmap egg = bManager.get(R.drawable.huevo, true); // PRECOGER
		
		Sprite bgSprite = StillSprite.getSprite(bg);
		
		Sprite bloqueoSprite = StillSprite.getSprite(bloqueo);
		Sprite botonSprite = StillSprite.getSprite(boton);
		Sprite botonPulsadoSprite = StillSprite.getSprite(botonPulsado);
		Sprite rampUpSprite = StillSprite.getSprite(rampUp);
		Sprite eggSprite = StillSprite.getSprite(egg);
		
		// Creación del personaje principal.
		DynamicObject character = AssetBuilder.createChicken(bManager, 32, 64);
		
		// Each of the five 32x64 checkpoints ends on a box top. cp1 at (96,128) reaches y 192, the
		// top of (64,192). cp5 at (288,512) reaches 576, the top of (256,576). The inventory strip
		// uses the same fifth-of-width formula as the other levels.
		return new SceneBuilder()
		
			// Objetos dinámicos -> Personaje principal.
			.addDynamicObj(character)
			
			// Objetos estáticos -> Fondo.
			.addStaticObj(new StaticObject("bg", bgSprite, null, new Point(0, 0)), false, true, 0)
			
			// Obstáculos invisibles.
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 64), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(128, 64), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(256, 64), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(384, 64), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(512, 64), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(64, 192), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(192, 192), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(320, 192), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(448, 192), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 320), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(128, 320), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(256, 320), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(384, 320), new Point(192, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(64, 448), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(192, 448), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(448, 448), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 576), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(128, 576), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(256, 576), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(384, 576), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(512, 576), new Point(64, 64)))
			
			// Objetos estáticos.
			.addStaticObj(new StaticObject("egg", eggSprite, AssetBuilder.getEggShape(), new Point(448, 384)), false, false, 3)
			.addStaticObj(new StaticObject("lock", bloqueoSprite, AssetBuilder.getMaderoVShape(), new Point(416, 384)), false, false, 3)
			.addStaticObj(new StaticObject("button", botonSprite, AssetBuilder.getBotonShape(false), new Point(128, 544)), false, false, 3)
			.addStaticObj(new StaticObject("buttonPressed", botonPulsadoSprite, AssetBuilder.getBotonShape(true), new Point(128, 544)), false, false, 3)
			
			// Configuración por defecto del scroll.
			.setupScroll("gallina", screenWidth, screenHeight)
			
			// Inventario de piezas.
			.addInventory(new Inventory("piezas", new Point(screenWidth / 5, 0), screenWidth * 4 / 5, 81, 9, 9, 9))
			.addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320, 192), true, false, 2, 3)
			
			// Reloj.
			.addTimer(new TimerObject("reloj", new Point(10, 40), LEVEL_TIME, false), 10)
			
			// Checkpoints.
			.addCheckPoint(new CheckPoint("cp1", new Point(96, 128), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp2", new Point(160, 256), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp3", new Point(224, 384), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp4", new Point(96, 384), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp5", new Point(288, 512), new Point(32, 64)))
				
			// Lógica del juego para este nivel. La misma para todos los niveles.
			.setLogic(new TorlaZoLogic())
		.build();
	}
	
	@Override
	public Integer getDescriptionResource() {
		return R.string.desc_level_9;
	}
	
	@Override
	public int getCustomValue(String key) {
		// Returns 54 or 0 for the two known keys and 0 for anything else. A null key throws
		// NullPointerException.
		return key.equals("maxLevelRemainingSecs") ? MAX_LEVEL_REMAINING_SECS : key.equals("maxLevelRemainingPieces") ? MAX_LEVEL_REMAINING_PIECES : 0;
	}
}
