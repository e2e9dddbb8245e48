/*
 * Builds the playable scene for level 7 from constant data. create() bakes a background bitmap
 * from a 9-row text grid and loads the piece, lock, button and egg bitmaps, wrapping each in a
 * still sprite. It then chains SceneBuilder calls that add the character, background, invisible
 * collision boxes, fixed objects, piece inventory, timer, three checkpoints and the shared logic,
 * and finishes with build(). Each call loads its bitmaps into a new builder, and nothing is kept
 * between calls.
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
 * Level 7
 *
 */
public class Level07 implements GameLevel {

	/** --- constants ------------------------------------------------------------------------------------------------------------------------------------------------ */
	
	private static final int LEVEL_TIME = 150; // seconds
	/**
	 * Read only through getCustomValue under the key "maxLevelRemainingSecs"; here it is 45
	 * against a LEVEL_TIME of 150.
	 */
	private static final int MAX_LEVEL_REMAINING_SECS = 45; // seconds
	private static final int MAX_LEVEL_REMAINING_PIECES = 1; // pieces
	
	
	/** --- Implementación GameLevel --------------------------------------------------------------------------------------------------------------------------- */
	
	@Override
	public Scene create(BitmapManager bManager, int screenWidth, int screenHeight) {

		// Each '#' in this fourteen-column grid matches one 64-pixel cell of the invisible
		// obstacles added below. Row 2, columns 0-1, gives the box at (0,128) of size 128x64.
		// Column 13 in rows 2 and 3 gives the box at (832,128) of size 64x128. The grid only feeds
		// the baked background bitmap, so changing a '#' changes the picture but not the collision
		// boxes.
		String[] levelPattern = new String[9];
		levelPattern[0] = "              ";
		levelPattern[1] = "              ";
		levelPattern[2] = "##           #";
		levelPattern[3] = "   #       # #";
		levelPattern[4] = "##        #   ";
		levelPattern[5] = "   #     ##   ";
		levelPattern[6] = "##     ##     ";
		levelPattern[7] = "   # ##       ";
		levelPattern[8] = "## # ###      ";
		
		// Unlike every other bitmap here, this one is fetched with the false flag. It serves only
		// as the base for bake, and the scene draws the baked result through bgSprite.
		Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_3_2, false); // NO PRECOGER
		Bitmap bg = BackgroundBaker.bake(levelPattern, genericBackground, bManager);
		Bitmap stone = bManager.get(R.drawable.madero1, true); // PRECOGER
		Bitmap maderoV = bManager.get(R.drawable.madero2, true); // PRECOGER
		
		// This bitmap is paired below with getMaderoVShape, so the lock at (512,448) uses the
		// vertical plank's collision shape.
		Bitmap bloqueo = bManager.get(R.drawable.bloqueo, true); // PRECOGER
		Bitmap boton = bManager.get(R.drawable.boton, true); // PRECOGER
		// Both button bitmaps are placed at the same point (0,96), 32 pixels above the top of the
		// box at (0,128).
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
		DynamicObject character = AssetBuilder.createChicken(bManager, 32, 512);
		// Of Level07 to Level10, only this level calls setSpeedScale on the character.
		character.setSpeedScale(0.85);
		
		// The start point (32,512) shares its y with the top of the box at (0,512). The inventory
		// strip starts one fifth of the way across the screen and spans four fifths of its width.
		// On a 1280-pixel screen that gives x = 256 and width = 1024; with integer division, a
		// 1001-pixel screen gives 200 and 800, ending one pixel short of the edge. Each 32x64
		// checkpoint rests on a box top. For example, cp1 at (208,128) ends at y 192, the top of
		// the box at (192,192), and is centered in that 64-pixel column.
		return new SceneBuilder()
		
			// Objetos dinámicos -> Personaje principal.
			.addDynamicObj(character)
			
			// Objetos estáticos -> Fondo.
			.addStaticObj(new StaticObject("bg", bgSprite, null, new Point(0, 0)), false, true, 0)
			
			// Obstáculos invisibles.
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 512), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 128), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(192, 448), new Point(64, 128)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 384), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(192, 320), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 256), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(192, 192), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(320, 448), new Point(128, 128)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(448, 384), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(576, 320), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(640, 256), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(704, 192), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(832, 128), new Point(64, 128)))
			
			.addStaticObj(new InvisibleObstacle("brick", new Point(448, 512), new Point(64, 64)))
			
			// Objetos estáticos.
			.addStaticObj(new StaticObject("egg", eggSprite, AssetBuilder.getEggShape(), new Point(448, 448)), false, false, 3)
			.addStaticObj(new StaticObject("lock", bloqueoSprite, AssetBuilder.getMaderoVShape(), new Point(512, 448)), false, false, 3)
			.addStaticObj(new StaticObject("button", botonSprite, AssetBuilder.getBotonShape(false), new Point(0, 96)), false, false, 3)
			.addStaticObj(new StaticObject("buttonPressed", botonPulsadoSprite, AssetBuilder.getBotonShape(true), new Point(0, 96)), false, false, 3)
			
			// Configuración por defecto del scroll.
			.setupScroll("gallina", screenWidth, screenHeight)
			
			// Inventario de piezas.
			.addInventory(new Inventory("piezas", new Point(screenWidth / 5, 0), screenWidth * 4 / 5, 81, 9, 9, 9))
			.addInventoryItem("piezas", "madero", stone, stoneSprite, AssetBuilder.getMaderoShape(), new Point(192, 256), true, false, 2, 2)
			.addInventoryItem("piezas", "maderoV", maderoV, maderoVSprite, AssetBuilder.getMaderoVShape(), new Point(192, 256), true, false, 2, 1)
			.addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320, 192), true, false, 2, 3)
			.addInventoryItem("piezas", "rampaBaj", rampDown, rampDownSprite, AssetBuilder.getRampDownShape(), new Point(320, 192), true, false, 2, 1)
			
			// Reloj.
			.addTimer(new TimerObject("reloj", new Point(10, 40), LEVEL_TIME, false), 10)
			
			// Checkpoints.
			.addCheckPoint(new CheckPoint("cp1", new Point(208, 128), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp2", new Point(448, 320), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp3", new Point(704, 128), new Point(32, 64)))
				
			// Lógica del juego para este nivel. La misma para todos los niveles.
			.setLogic(new TorlaZoLogic())
		.build();
	}
	
	@Override
	public Integer getDescriptionResource() {
		return R.string.desc_level_7;
	}
	
	@Override
	public int getCustomValue(String key) {
		// Compares the key with the two known names in turn and returns 0 for any other key. A
		// null key throws NullPointerException from equals.
		return key.equals("maxLevelRemainingSecs") ? MAX_LEVEL_REMAINING_SECS : key.equals("maxLevelRemainingPieces") ? MAX_LEVEL_REMAINING_PIECES : 0;
	}
}
