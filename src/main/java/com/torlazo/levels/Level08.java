/*
 * Builds the scene for level 8 in the same way as level 7. A text grid is baked into the
 * background, and the bitmaps become still sprites. A single SceneBuilder chain then adds the
 * character, collision boxes, egg, lock, button pair, four kinds of inventory piece, a timer built
 * from LEVEL_TIME, three checkpoints and the game logic. getCustomValue returns the two limit
 * constants by key.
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
 * Level 8
 *
 */
public class Level08 implements GameLevel {

	/** --- constants ------------------------------------------------------------------------------------------------------------------------------------------------ */
	
	private static final int LEVEL_TIME = 90; // seconds
	/**
	 * Exposed only through getCustomValue("maxLevelRemainingSecs"); here it is 48 against a
	 * LEVEL_TIME of 90.
	 */
	private static final int MAX_LEVEL_REMAINING_SECS = 48; // seconds
	private static final int MAX_LEVEL_REMAINING_PIECES = 1; // pieces
	
	
	/** --- Implementación GameLevel --------------------------------------------------------------------------------------------------------------------------- */
	
	@Override
	public Scene create(BitmapManager bManager, int screenWidth, int screenHeight) {

		// This grid has 8 rows of 7 columns, and each '#' lines up with a 64-pixel obstacle cell
		// below. Row 4, "# #   #", matches the three 64x64 boxes at x 0, 128 and 384 with y 256 (4
		// * 64). The grid only shapes the baked picture, so collisions come from the boxes alone.
		String[] levelPattern = new String[8];
		levelPattern[0] = "       ";
		levelPattern[1] = "       ";
		levelPattern[2] = "##     ";
		levelPattern[3] = "       ";
		levelPattern[4] = "# #   #";
		levelPattern[5] = "#      ";
		levelPattern[6] = " #  # #";
		levelPattern[7] = "  #    ";
		
		// This level uses a different generic background from level 7. It is fetched with the
		// false flag and used only as the base for bake.
		Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_1_1, false); // NO PRECOGER
		Bitmap bg = BackgroundBaker.bake(levelPattern, genericBackground, bManager);
		Bitmap stone = bManager.get(R.drawable.madero1, true); // PRECOGER
		Bitmap maderoV = bManager.get(R.drawable.madero2, true); // PRECOGER
		
		// The egg sits at (0,192), 64 pixels above the top of the box at (0,256). The lock sits
		// immediately to its right at (64,192) and borrows the vertical plank's shape.
		Bitmap bloqueo = bManager.get(R.drawable.bloqueo, true); // PRECOGER
		Bitmap boton = bManager.get(R.drawable.boton, true); // PRECOGER
		// Both button bitmaps are placed at (128,416), 32 pixels above the top of the box at
		// (128,448).
		Bitmap botonPulsado = bManager.get(R.drawable.boton_pulsado, true); // PRECOGER
		Bitmap rampUp = bManager.get(R.drawable.rampa_up, true); // PRECOGER
		Bitmap rampDown = bManager.get(R.drawable.rampa_down, true); // PRECOGER
		Bitmap egg = bManager.get(R.drawable.huevo, true); // PRECOGER
		
		Sprite bgSprite = StillSprite.getSprite(bg);
		Sprite stoneSprite = StillSprite.getSprite(stone);
		Sprite maderoVSprite = StillSprite.getSprite(maderoV);
		
		Sprite bloqueoSprite = StillSprite.getSprite(bloqueo);
		Sprite botonSprite = StillSprite.getSprite(boton);
		Sprite botonPulsadoSprite = StillSprite.getSprite(botonPulsado);
		Sprite rampUpSprite = StillSprite.getSprite(rampUp);
		Sprite rampDownSprite = StillSprite.getSprite(rampDown);
		Sprite eggSprite = StillSprite.getSprite(egg);
		
		// Creación del personaje principal.
		DynamicObject character = AssetBuilder.createChicken(bManager, 32, 128);
		
		// The inventory strip uses the same fifth-of-width formula as level 7. cp2 at (144,384) is
		// centered in the 128..192 column, and its bottom at 448 meets the top of the box at
		// (128,448). cp1 at (160,192) also ends on a box top, at y 256, but sits 32 pixels into
		// its column rather than 16.
		return new SceneBuilder()
		
			// Objetos dinámicos -> Personaje principal.
			.addDynamicObj(character)
			
			// Objetos estáticos -> Fondo.
			.addStaticObj(new StaticObject("bg", bgSprite, null, new Point(0, 0)), false, true, 0)
			
			// Obstáculos invisibles.
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 128), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 256), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(128, 256), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(384, 256), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 320), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(64, 384), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(256, 384), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(384, 384), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(128, 448), new Point(64, 64)))
			
			// Objetos estáticos.
			.addStaticObj(new StaticObject("egg", eggSprite, AssetBuilder.getEggShape(), new Point(0, 192)), false, false, 3)
			.addStaticObj(new StaticObject("lock", bloqueoSprite, AssetBuilder.getMaderoVShape(), new Point(64, 192)), false, false, 3)
			.addStaticObj(new StaticObject("button", botonSprite, AssetBuilder.getBotonShape(false), new Point(128, 416)), false, false, 3)
			.addStaticObj(new StaticObject("buttonPressed", botonPulsadoSprite, AssetBuilder.getBotonShape(true), new Point(128, 416)), false, false, 3)
			
			// Configuración por defecto del scroll.
			.setupScroll("gallina", screenWidth, screenHeight)
			
			// Inventario de piezas.
			.addInventory(new Inventory("piezas", new Point(screenWidth / 5, 0), screenWidth * 4 / 5, 81, 9, 9, 9))
			.addInventoryItem("piezas", "madero", stone, stoneSprite, AssetBuilder.getMaderoShape(), new Point(192, 256), true, false, 2, 1)
			.addInventoryItem("piezas", "maderoV", maderoV, maderoVSprite, AssetBuilder.getMaderoVShape(), new Point(192, 256), true, false, 2, 1)
			.addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320, 192), true, false, 2, 2)
			.addInventoryItem("piezas", "rampaBaj", rampDown, rampDownSprite, AssetBuilder.getRampDownShape(), new Point(320, 192), true, false, 2, 1)
			
			// Reloj.
			.addTimer(new TimerObject("reloj", new Point(10, 40), LEVEL_TIME, false), 10)
			
			// Checkpoints.
			.addCheckPoint(new CheckPoint("cp1", new Point(160, 192), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp2", new Point(144, 384), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp3", new Point(256, 320), new Point(32, 64)))
				
			// Lógica del juego para este nivel. La misma para todos los niveles.
			.setLogic(new TorlaZoLogic())
		.build();
	}
	
	@Override
	public Integer getDescriptionResource() {
		return R.string.desc_level_8;
	}
	
	@Override
	public int getCustomValue(String key) {
		// Returns 48 or 1 for the two known keys and 0 for any other key. A null key throws
		// NullPointerException.
		return key.equals("maxLevelRemainingSecs") ? MAX_LEVEL_REMAINING_SECS : key.equals("maxLevelRemainingPieces") ? MAX_LEVEL_REMAINING_PIECES : 0;
	}
}
