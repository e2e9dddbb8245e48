/*
 * Assembles a ten-row, nine-column puzzle scene and answers two limit lookups by key. create
 * fetches bitmaps from the BitmapManager and turns each into a still sprite. It then runs one
 * SceneBuilder chain ending in build(): a background baked from the grid, invisible obstacles
 * copied from it, the egg, lock and two button states, a two-piece inventory, a timer, three
 * checkpoints and TorlaZoLogic. No instance fields exist, so each create call returns an
 * independent scene.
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

public class Level13 implements GameLevel {

	/**
	 * Given to the reloj TimerObject; the MAX constants reach callers only via getCustomValue.
	 */
	private static final int LEVEL_TIME = 60;
	private static final int MAX_LEVEL_REMAINING_SECS = 24;
	private static final int MAX_LEVEL_REMAINING_PIECES = 1;

	@Override
	public Scene create(BitmapManager bManager ,int width, int height) {


		// Each '#' is a 64-pixel cell, and adjacent cells are merged into larger obstacles by
		// hand. Rows 7 to 9 of columns 0 and 1 become a single 128x192 obstacle at (0,448), and
		// columns 3 and 5 of rows 8 and 9 become 64x128 obstacles at (192,512) and (320,512). The
		// trailing comma after the last row is legal in a Java array initializer.
		String[] levelPattern = { 
				"##     ##",
				"#       #",
				"         ",
				" ##   ## ",
				" ### ### ",
				"         ",
				"#   #   #",
				"##     ##",
				"## # #  #",
				"## # # ##", };

		Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_1_1, false);
		Bitmap bg = BackgroundBaker.bake(levelPattern, genericBackground, bManager);
		Bitmap rampDown = bManager.get(R.drawable.rampa_down, true);
		Bitmap egg = bManager.get(R.drawable.huevo, true);
		Bitmap teleportDevice = bManager.get(R.drawable.teleport_device, true);
		Bitmap bloqueo = bManager.get(R.drawable.bloqueo, true);
		Bitmap boton = bManager.get(R.drawable.boton, true);
		Bitmap botonPulsado = bManager.get(R.drawable.boton_pulsado, true);

		Sprite bgSprite = StillSprite.getSprite(bg);
		Sprite rampDownSprite = StillSprite.getSprite(rampDown);
		Sprite eggSprite = StillSprite.getSprite(egg);
		Sprite bloqueoSprite = StillSprite.getSprite(bloqueo);
		Sprite botonSprite = StillSprite.getSprite(boton);
		Sprite botonPulsadoSprite = StillSprite.getSprite(botonPulsado);
		Sprite teleportDeviceSprite = StillSprite.getSprite(teleportDevice);



		// The egg at (448,512) sits one cell above the brick at (448,576). The lock at (416,512)
		// starts 32 pixels into column 6. Both button states at (64,416) are 32 pixels above the
		// brick at (0,448), which spans x 0 to 128. Checkpoints cp1 and cp2, at 3*64+16 and
		// 5*64+16 on y 448, lie just above the 64x128 bricks starting at y 512. cp3 at (272,320)
		// is just above the brick at (256,384).
		DynamicObject character = AssetBuilder.createChicken(bManager, 96, 192);
		//create scene object
		Scene scene = new SceneBuilder()
			.addDynamicObj(character)
			.addStaticObj(new StaticObject("bg", bgSprite, null, new Point(0,0)), false, true, 0)
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 0), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(448, 0), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 64), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(512, 64), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(64, 192), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(384, 192), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(64, 256), new Point(192, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(320, 256), new Point(192, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 384), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(256, 384), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(512, 384), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 448), new Point(128, 192)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(448, 448), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(512, 512), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(448, 576), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(192, 512), new Point(64, 128)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(320, 512), new Point(64, 128)))
			.addStaticObj(new StaticObject("egg", eggSprite, AssetBuilder.getEggShape(), new Point(448, 512)), false, false, 3)
			.addStaticObj(new StaticObject("lock", bloqueoSprite, AssetBuilder.getMaderoVShape(), new Point(416, 512)), false, false, 3)
			.addStaticObj(new StaticObject("button", botonSprite, AssetBuilder.getBotonShape(false), new Point(64, 416)), false, false, 3)
			.addStaticObj(new StaticObject("buttonPressed", botonPulsadoSprite, AssetBuilder.getBotonShape(true), new Point(64, 416)), false, false, 3)
			.setupScroll("gallina", width, height)
			.addInventory(new Inventory("piezas", new Point(width/5,0), width*4/5, 81, 9, 9, 9))
			.addInventoryItem("piezas", "rampaBaj", rampDown, rampDownSprite, AssetBuilder.getRampDownShape(), new Point(320, 192),true,false,2,2)
			.addInventoryItem("piezas", "teleport", teleportDevice, teleportDeviceSprite, AssetBuilder.getTeleportDeviceShape(), new Point(320, 192),true,false,2,2)
			.addTimer(new TimerObject("reloj", new Point(10, 40), LEVEL_TIME, false), 10)
			.addCheckPoint(new CheckPoint("cp1", new Point(208, 448), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp2", new Point(336, 448), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp3", new Point(272, 320), new Point(32, 64)))
			.setLogic(new TorlaZoLogic())
			.build();
		return scene;
	}

	@Override
	public Integer getDescriptionResource(){
		return R.string.desc_level_13;
	}

	/**
	 * Compares the key against two exact strings and returns 0 for anything else; a null key
	 * throws NullPointerException.
	 */
	@Override
	public int getCustomValue(String key) {

		if(key.equals("maxLevelRemainingSecs")) {
			return MAX_LEVEL_REMAINING_SECS;
		}

		if(key.equals("maxLevelRemainingPieces")) {
			return MAX_LEVEL_REMAINING_PIECES;
		}

		return 0;
	}


}
