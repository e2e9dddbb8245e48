/*
 * Assembles a six-row, eleven-column puzzle scene on a different background resource and answers
 * two limit lookups by key. create loads bitmaps through the BitmapManager and wraps them as still
 * sprites. It feeds them into one SceneBuilder chain ending in build(): a grid-baked background,
 * matching invisible obstacles, the egg, lock and two button states, a three-piece inventory, a
 * timer, one checkpoint and TorlaZoLogic. State is limited to static constants, so every create
 * call builds a new scene.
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

public class Level14 implements GameLevel {

	/**
	 * Ten seconds fewer than the other levels here, passed to the reloj TimerObject; the MAX
	 * constants are returned only by getCustomValue.
	 */
	private static final int LEVEL_TIME = 50;
	private static final int MAX_LEVEL_REMAINING_SECS = 15;
	private static final int MAX_LEVEL_REMAINING_PIECES = 0;

	@Override
	public Scene create(BitmapManager bManager ,int width, int height) {


		// Cells are 64 pixels wide. Column 0 of rows 2 and 3 is merged into one 64x128 obstacle at
		// (0,128). Row 3's "###" at columns 7 to 9 becomes (448,192) with size 192x64, and row 2's
		// last column becomes (640,128).
		String[] levelPattern = { 
				" #         ",
				"           ",
				"#         #",
				"#      ### ",
				"           ",
				"## # #     ",};

		Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_3_2, false);
		Bitmap bg = BackgroundBaker.bake(levelPattern, genericBackground, bManager);
		Bitmap rampUp = bManager.get(R.drawable.rampa_up, true);
		Bitmap egg = bManager.get(R.drawable.huevo, true);
		Bitmap teleportDevice = bManager.get(R.drawable.teleport_device, true);
		Bitmap bloqueo = bManager.get(R.drawable.bloqueo, true);
		Bitmap boton = bManager.get(R.drawable.boton, true);
		Bitmap botonPulsado = bManager.get(R.drawable.boton_pulsado, true);
		Bitmap rampDown = bManager.get(R.drawable.rampa_down, true);

		Sprite bgSprite = StillSprite.getSprite(bg);
		Sprite rampUpSprite = StillSprite.getSprite(rampUp);
		Sprite eggSprite = StillSprite.getSprite(egg);
		Sprite bloqueoSprite = StillSprite.getSprite(bloqueo);
		Sprite botonSprite = StillSprite.getSprite(boton);
		Sprite botonPulsadoSprite = StillSprite.getSprite(botonPulsado);
		Sprite rampDownSprite = StillSprite.getSprite(rampDown);
		Sprite teleportDeviceSprite = StillSprite.getSprite(teleportDevice);



		// The egg at (0,64) rests one cell above the obstacle at (0,128). The lock at (64,64) sits
		// directly under the brick at (64,0). Both button states at (576,160) are 32 pixels above
		// the brick spanning x 448 to 640 at y 192. The checkpoint at 7*64+16 on y 128 is just
		// above that same brick. All three inventory pieces share the drop point (320,192).
		DynamicObject character = AssetBuilder.createChicken(bManager, 32, 320);
		//create scene object
		Scene scene = new SceneBuilder()
			.addDynamicObj(character)
			.addStaticObj(new StaticObject("bg", bgSprite, null, new Point(0,0)), false, true, 0)
			.addStaticObj(new InvisibleObstacle("brick", new Point(64, 0), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 128), new Point(64, 128)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(448, 192), new Point(192, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(640, 128), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(0, 320), new Point(128, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(192, 320), new Point(64, 64)))
			.addStaticObj(new InvisibleObstacle("brick", new Point(320, 320), new Point(64, 64)))
			.addStaticObj(new StaticObject("egg", eggSprite, AssetBuilder.getEggShape(), new Point(0, 64)), false, false, 3)
			.addStaticObj(new StaticObject("lock", bloqueoSprite, AssetBuilder.getMaderoVShape(), new Point(64, 64)), false, false, 3)
			.addStaticObj(new StaticObject("button", botonSprite, AssetBuilder.getBotonShape(false), new Point(576, 160)), false, false, 3)
			.addStaticObj(new StaticObject("buttonPressed", botonPulsadoSprite, AssetBuilder.getBotonShape(true), new Point(576, 160)), false, false, 3)
			.setupScroll("gallina", width, height)
			.addInventory(new Inventory("piezas", new Point(width/5,0), width*4/5, 81, 9, 9, 9))
			.addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320, 192),true,false,2,2)
			.addInventoryItem("piezas", "teleport", teleportDevice, teleportDeviceSprite, AssetBuilder.getTeleportDeviceShape(), new Point(320, 192),true,false,2,2)
			.addInventoryItem("piezas", "rampaBaj", rampDown, rampDownSprite, AssetBuilder.getRampDownShape(), new Point(320, 192),true,false,2,2)
			.addTimer(new TimerObject("reloj", new Point(10, 40), LEVEL_TIME, false), 10)
			.addCheckPoint(new CheckPoint("cp1", new Point(464, 128), new Point(32, 64)))
			.setLogic(new TorlaZoLogic())
			.build();
		return scene;
	}

	@Override
	public Integer getDescriptionResource(){
		return R.string.desc_level_14;
	}

	/**
	 * Returns a constant only for the two exact keys, 0 otherwise; a null key throws
	 * NullPointerException.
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
