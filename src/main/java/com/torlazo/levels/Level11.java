/*
 * Assembles a ten-row, ten-column puzzle scene for the GameLevel contract and answers two limit
 * lookups by key. create loads each bitmap through the BitmapManager and wraps it in a still
 * sprite. It then feeds them into one SceneBuilder chain ending in build(): a background baked
 * from the character grid, invisible obstacles matching that grid, an egg, a lock, two button
 * states, a three-piece inventory, a timer, three checkpoints and TorlaZoLogic. The class keeps no
 * instance state, so every create call yields a new scene.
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

public class Level11 implements GameLevel {

	/**
	 * Handed to the reloj TimerObject in create; the two MAX constants below are read only through
	 * getCustomValue.
	 */
	private static final int LEVEL_TIME = 60;
	private static final int MAX_LEVEL_REMAINING_SECS = 26;
	private static final int MAX_LEVEL_REMAINING_PIECES = 1;

	/**
	 * Builds a fresh Scene on each call; width and height reach only setupScroll and the
	 * inventory's position and size arguments.
	 */
	@Override
	public Scene create(BitmapManager bManager ,int width, int height) {


		// Each '#' is a 64-pixel cell, and every run is repeated by hand as an InvisibleObstacle
		// in the chain below. For example, row 2, "## #", gives (0,128) with size 128x64 for
		// columns 0 and 1, while its column 3 is covered by the 64x192 obstacle at (192,0)
		// spanning rows 0 to 2. Changing the grid means changing those rectangles to match.
		String[] levelPattern = { 
				"   #      ",
				"   #  #   ",
				"## #      ",
				"  #       ",
				"    # #   ",
				"          ",
				"         #", 
				"   #   #  ",
				"      #   ",
				"#      #  "};

		Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_1_1, false);
		Bitmap bg = BackgroundBaker.bake(levelPattern, genericBackground, bManager);
		Bitmap rampUp = bManager.get(R.drawable.rampa_up, true);
		Bitmap egg = bManager.get(R.drawable.huevo, true);
		Bitmap teleportDevice = bManager.get(R.drawable.teleport_device, true);
		Bitmap bloqueo = bManager.get(R.drawable.bloqueo, true);
		Bitmap boton = bManager.get(R.drawable.boton, true);
		Bitmap botonPulsado = bManager.get(R.drawable.boton_pulsado, true);
		Bitmap maderoV = bManager.get(R.drawable.madero2, true);

		Sprite bgSprite = StillSprite.getSprite(bg);
		Sprite rampUpSprite = StillSprite.getSprite(rampUp);
		Sprite eggSprite = StillSprite.getSprite(egg);
		Sprite bloqueoSprite = StillSprite.getSprite(bloqueo);
		Sprite botonSprite = StillSprite.getSprite(boton);
		Sprite botonPulsadoSprite = StillSprite.getSprite(botonPulsado);
		Sprite maderoVSprite = StillSprite.getSprite(maderoV);
		Sprite teleportDeviceSprite = StillSprite.getSprite(teleportDevice);




		// Below, the egg at (448,512) sits one cell above the brick at (448,576), and both button
		// states share (192,416), 32 pixels above the brick at (192,448). The lock reuses the
		// maderoV piece's shape. Checkpoint x values start 16 pixels into a column, e.g. 272 =
		// 4*64 + 16. The inventory gets x = width/5 and then width*4/5; a width of 800 gives 160
		// and 640.
		DynamicObject character = AssetBuilder.createChicken(bManager, 32, 128);
		//create scene object
		Scene scene = new SceneBuilder()
			.addDynamicObj(character)
			.addStaticObj(new StaticObject("bg", bgSprite, null, new Point(0,0)), false, true, 0)
			.addStaticObj(new InvisibleObstacle("brick", new Point(192, 0), new Point(64, 192)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(384, 64), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 128), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(128, 192), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(256, 256), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(384, 256), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(576, 384), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(192, 448), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(448, 448), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(384, 512), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 576), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(448, 576), new Point(64, 64)))	
			.addStaticObj(new StaticObject("egg", eggSprite, AssetBuilder.getEggShape(), new Point(448, 512)), false, false, 3)
			.addStaticObj(new StaticObject("lock", bloqueoSprite, AssetBuilder.getMaderoVShape(), new Point(512, 512)), false, false, 3)
			.addStaticObj(new StaticObject("button", botonSprite, AssetBuilder.getBotonShape(false), new Point(192, 416)), false, false, 3)
			.addStaticObj(new StaticObject("buttonPressed", botonPulsadoSprite, AssetBuilder.getBotonShape(true), new Point(192, 416)), false, false, 3)
			.setupScroll("gallina", width, height)
			.addInventory(new Inventory("piezas", new Point(width/5,0), width*4/5, 81, 9, 9, 9))
			.addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320, 192),true,false,2,2)
			.addInventoryItem("piezas", "teleport", teleportDevice, teleportDeviceSprite, AssetBuilder.getTeleportDeviceShape(), new Point(320, 192),true,false,2,1)
			.addInventoryItem("piezas", "maderoV", maderoV, maderoVSprite, AssetBuilder.getMaderoVShape(), new Point(192, 256),true,false,2,1)
			.addTimer(new TimerObject("reloj", new Point(10, 40), LEVEL_TIME, false), 10)
			.addCheckPoint(new CheckPoint("cp1", new Point(272, 192), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp2", new Point(208, 384), new Point(32, 64)))
			.addCheckPoint(new CheckPoint("cp3", new Point(464, 384), new Point(32, 64)))
			.setLogic(new TorlaZoLogic())
			.build();
		return scene;
	}

	@Override
	public Integer getDescriptionResource(){
		return R.string.desc_level_11;
	}

	/**
	 * Matches the key exactly and case-sensitively; any other key returns 0, and a null key throws
	 * NullPointerException from key.equals.
	 */
	@Override
	public int getCustomValue(String key){
		if(key.equals("maxLevelRemainingSecs")) {
			return MAX_LEVEL_REMAINING_SECS;
		}

		if(key.equals("maxLevelRemainingPieces")) {
			return MAX_LEVEL_REMAINING_PIECES;
		}

		return 0;
	}


}
