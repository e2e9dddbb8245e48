/*
 * Assembles a six-row, nine-column puzzle scene and answers two limit lookups by key. create loads
 * bitmaps through the BitmapManager and wraps each as a still sprite. It passes them into a single
 * SceneBuilder chain ending in build(): a grid-baked background, matching invisible obstacles, the
 * egg, lock and two button states, a two-piece inventory, a timer, one checkpoint and
 * TorlaZoLogic. Only static constants are shared, so each create call builds a new scene.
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

public class Level12 implements GameLevel {

	/**
	 * Passed to the reloj TimerObject; the MAX values are exposed only through getCustomValue.
	 */
	private static final int LEVEL_TIME = 60;
	private static final int MAX_LEVEL_REMAINING_SECS = 23;
	private static final int MAX_LEVEL_REMAINING_PIECES = 1;

	@Override
	public Scene create(BitmapManager bManager ,int width, int height) {


		// Cells are 64 pixels, and each '#' run is mirrored by hand as an InvisibleObstacle. For
		// example, row 2, "####   ##", becomes (0,128) with size 256x64 and (448,128) with size
		// 128x64; row 3 is empty, so it has no obstacle.
		String[] levelPattern = { 
				"         ",
				"#       #",
				"####   ##",
				"         ",
				"       ##",
				"    #    "};

		Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_1_1, false);
		Bitmap bg = BackgroundBaker.bake(levelPattern, genericBackground, bManager);
		Bitmap rampUp = bManager.get(R.drawable.rampa_up, true);
		Bitmap egg = bManager.get(R.drawable.huevo, true);
		Bitmap teleportDevice = bManager.get(R.drawable.teleport_device, true);
		Bitmap bloqueo = bManager.get(R.drawable.bloqueo, true);
		Bitmap boton = bManager.get(R.drawable.boton, true);
		Bitmap botonPulsado = bManager.get(R.drawable.boton_pulsado, true);

		Sprite bgSprite = StillSprite.getSprite(bg);
		Sprite rampUpSprite = StillSprite.getSprite(rampUp);
		Sprite eggSprite = StillSprite.getSprite(egg);
		Sprite bloqueoSprite = StillSprite.getSprite(bloqueo);
		Sprite botonSprite = StillSprite.getSprite(boton);
		Sprite botonPulsadoSprite = StillSprite.getSprite(botonPulsado);
		Sprite teleportDeviceSprite = StillSprite.getSprite(teleportDevice);



		// Placements in the chain line up with those bricks. The egg at (512,192) rests one cell
		// above the brick spanning x 448 to 576 at y 256. Both button states at (64,96) sit 32
		// pixels above the brick row at y 128. The lone checkpoint x, 464, is 7*64 + 16. The two
		// inventory items share a drop point but differ in their final argument.
		DynamicObject character = AssetBuilder.createChicken(bManager, 160, 128);
		//create scene object
		Scene scene = new SceneBuilder()
			.addDynamicObj(character)
			.addStaticObj(new StaticObject("bg", bgSprite, null, new Point(0,0)), false, true, 0)
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 64), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(512, 64), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 128), new Point(256, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(448, 128), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(448, 256), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(256, 320), new Point(64, 64)))
			.addStaticObj(new StaticObject("egg", eggSprite, AssetBuilder.getEggShape(), new Point(512, 192)), false, false, 3)
			.addStaticObj(new StaticObject("lock", bloqueoSprite, AssetBuilder.getMaderoVShape(), new Point(416, 192)), false, false, 3)
			.addStaticObj(new StaticObject("button", botonSprite, AssetBuilder.getBotonShape(false), new Point(64, 96)), false, false, 3)
			.addStaticObj(new StaticObject("buttonPressed", botonPulsadoSprite, AssetBuilder.getBotonShape(true), new Point(64, 96)), false, false, 3)
			.setupScroll("gallina", width, height)
			.addInventory(new Inventory("piezas", new Point(width/5,0), width*4/5, 81, 9, 9, 9))
			.addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320, 192),true,false,2,1)
			.addInventoryItem("piezas", "teleport", teleportDevice, teleportDeviceSprite, AssetBuilder.getTeleportDeviceShape(), new Point(320, 192),true,false,2,2)
			.addTimer(new TimerObject("reloj", new Point(10, 40), LEVEL_TIME, false), 10)
			.addCheckPoint(new CheckPoint("cp1", new Point(464, 64), new Point(32, 64)))
			.setLogic(new TorlaZoLogic())
			.build();
		return scene;
	}

	@Override
	public Integer getDescriptionResource(){
		return R.string.desc_level_12;
	}

	/**
	 * Returns 0 for any key other than the two exact strings checked; a null key throws
	 * NullPointerException.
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
