/*
 * Builds one level's playable scene and answers its two tuning queries. create loads each bitmap
 * through the BitmapManager and wraps it in a still sprite. A single SceneBuilder chain then adds
 * the character, the baked background, the invisible collision rectangles, the egg, the lock and
 * both button states, scrolling, a piece inventory with three item kinds, an 80-second timer, five
 * checkpoints and the TorlaZoLogic rules, and build() returns the Scene. getCustomValue reports
 * this level's limits by string key.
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

public class Level18 implements GameLevel {

	/**
	 * Given to the "reloj" TimerObject; the two limits below reach callers only through
	 * getCustomValue.
	 */
	private static final int LEVEL_TIME = 80;
	private static final int MAX_LEVEL_REMAINING_SECS = 21;
	private static final int MAX_LEVEL_REMAINING_PIECES = 2;

	
	public Scene create(BitmapManager bManager, int screenWidth, int screenHeight) {
		

		// Eight rows of twenty cells, where each '#' lines up with a 64-pixel square of the
		// InvisibleObstacle rectangles below, so the grid spans 1280 by 512 pixels. Row 6 has '#'
		// in cells 17–19, which becomes the obstacle at x 17*64 = 1088, y 6*64 = 384, 192 wide.
		// The pattern is passed only to the background baker, and collisions come only from the
		// rectangles, so both must be edited together.
		String[] levelPattern = new String[]{
		"        #           ",
		"        #  #        ",		
		"       ###          ",		
		"   # ### ## ##      ",		
		"       ###     #    ",
		"     #  #      #    ",
		"           #     ###",		
		"##      #  #      # ",
		};
		
		
		Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_3_2, false);
		// The baked bitmap becomes the only image of the "bg" static object placed at (0,0).
		Bitmap bg = BackgroundBaker.bake(levelPattern,genericBackground,bManager);
		
		
		// Recursos Necesarios
		Bitmap rampUp = bManager.get(R.drawable.rampa_up, true);
		Bitmap egg = bManager.get(R.drawable.huevo, true);
		Bitmap teleportDevice = bManager.get(R.drawable.teleport_device, true);
		
		Bitmap bloqueo = bManager.get(R.drawable.bloqueo, true);
		Bitmap boton   = bManager.get(R.drawable.boton, true);
		Bitmap botonPulsado   = bManager.get(R.drawable.boton_pulsado, true);
		Bitmap rampDown = bManager.get(R.drawable.rampa_down, true);		
		
		Sprite bgSprite = StillSprite.getSprite(bg);
		Sprite rampUpSprite = StillSprite.getSprite(rampUp);
		
		Sprite eggSprite = StillSprite.getSprite(egg);
		Sprite bloqueoSprite = StillSprite.getSprite(bloqueo);
		Sprite botonSprite = StillSprite.getSprite(boton);
		Sprite botonPulsadoSprite = StillSprite.getSprite(botonPulsado);
		Sprite rampDownSprite = StillSprite.getSprite(rampDown);
		Sprite teleportDeviceSprite = StillSprite.getSprite(teleportDevice);
		
				
		DynamicObject character = AssetBuilder.createChicken(bManager, 32, 448);
		
		// Vertical runs of '#' become one tall rectangle: column 8, rows 0–1, is the single 64×128
		// obstacle at (512,0), and column 15, rows 4–5, is the one at (960,256). The button and
		// its pressed twin share (1216,352), 32 pixels above the brick row at y 384. The inventory
		// starts at screenWidth/5 and is screenWidth*4/5 wide, so an 800-pixel screen gives x 160
		// and width 640.
		return new SceneBuilder()
		.addDynamicObj(character)
		.addStaticObj(new StaticObject("bg",bgSprite,null,new Point(0,0)),false,true,0)
			// Bloques de la escena
		.addStaticObj(new InvisibleObstacle("brick",new Point(0,448),new Point(128,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(192,192),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(320,320),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(320,192),new Point(192,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(448,128),new Point(192,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(448,256),new Point(192,64)))
		
		.addStaticObj(new InvisibleObstacle("brick",new Point(512,320),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(512,448),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(512,0),new Point(64,128)))
		
		.addStaticObj(new InvisibleObstacle("brick",new Point(576,192),new Point(128,64)))
		
		
		.addStaticObj(new InvisibleObstacle("brick",new Point(704,64),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(768,192),new Point(128,64)))
		
		.addStaticObj(new InvisibleObstacle("brick",new Point(704,384),new Point(64,128)))
		
		.addStaticObj(new InvisibleObstacle("brick",new Point(960,256),new Point(64,128)))
		
		
		.addStaticObj(new InvisibleObstacle("brick",new Point(1088,384),new Point(192,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(1152,448),new Point(64,64)))
		
		
		
		
		.addStaticObj(new StaticObject("egg",eggSprite,AssetBuilder.getEggShape(),new Point(512,192)),false,false,3)
		.addStaticObj(new StaticObject("lock",bloqueoSprite,AssetBuilder.getMaderoVShape(),new Point(736,128)),false,false,3)
		.addStaticObj(new StaticObject("button",botonSprite,AssetBuilder.getBotonShape(false),new Point(1216,352)),false,false,3)
		.addStaticObj(new StaticObject("buttonPressed",botonPulsadoSprite,AssetBuilder.getBotonShape(true),new Point(1216,352)),false,false,3)
		.setupScroll("gallina", screenWidth, screenHeight)
		.addInventory(
				new Inventory("piezas",
					new Point(screenWidth / 5,0),screenWidth * 4 / 5,81,9,9,9))
		.addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320,192), true, false, 2, 3)
		.addInventoryItem("piezas", "teleport", teleportDevice, teleportDeviceSprite, AssetBuilder.getTeleportDeviceShape(), new Point(320,192), true, false, 2, 2)
		.addInventoryItem("piezas", "rampaBaj", rampDown, rampDownSprite, AssetBuilder.getRampDownShape(), new Point(320,192), true, false, 2, 3)
		.addTimer(new TimerObject("reloj",new Point(10,40),LEVEL_TIME,false),10)
		.addCheckPoint(new CheckPoint("cp1",new Point(528,384),new Point(32,64)))
		.addCheckPoint(new CheckPoint("cp2",new Point(976,192),new Point(32,64)))
		.addCheckPoint(new CheckPoint("cp3",new Point(1168,320),new Point(32,64)))
		.addCheckPoint(new CheckPoint("cp4",new Point(976,192),new Point(32,64)))
		.addCheckPoint(new CheckPoint("cp5",new Point(784,128),new Point(32,64)))
		.setLogic(new TorlaZoLogic()).build();
	}

	@Override
	public Integer getDescriptionResource() {
		return R.string.desc_level_18;
	}

	@Override
	public int getCustomValue(String name) {
		
		// Only these two exact keys match; any other key returns 0 instead of failing, and a null
		// name throws NullPointerException from name.equals.
		if(name.equals("maxLevelRemainingSecs")){
			return MAX_LEVEL_REMAINING_SECS;
		}
		else if(name.equals("maxLevelRemainingPieces")){
			return MAX_LEVEL_REMAINING_PIECES;
			}
			else return 0;
		
	}

}
