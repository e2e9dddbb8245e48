/*
 * Builds a level with two playable characters that share one scene. It bakes the background from a
 * 14×8 pattern, matches the pattern's '#' cells with invisible collision rectangles, and places an
 * egg and a lock inside a closed ring of bricks, plus a two-state button. It then sets scrolling,
 * a four-kind piece inventory, a 62-second timer and a single checkpoint, all in one SceneBuilder
 * chain ending in TorlaZoLogic. It also turns on the InvisibleObstacle and CheckPoint debug flags
 * before any object is built.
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

public class Level20 implements GameLevel {

	private static final int LEVEL_TIME = 62;
	private static final int MAX_LEVEL_REMAINING_SECS = 30;
	private static final int MAX_LEVEL_REMAINING_PIECES = 2;

	
	public Scene create(BitmapManager bManager, int screenWidth, int screenHeight) {
		

		// Eight rows of fourteen 64-pixel cells, so the grid spans 896 by 512 pixels. Rows 1–3,
		// columns 3–9, form a ring of bricks around row 2, columns 4–8. The ring's only opening is
		// row 3, column 5, at x 320, y 192.
		String[] levelPattern = new String[]{
		
		"              ",
		"   #######    ",		
		"   #     #    ",		
		"   ## ####    ",		
		"              ",
		"        ###  #",
		"      #   # ##",		
		"### #         ",
		
		};
		
		
		Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_3_2, false);
		Bitmap bg = BackgroundBaker.bake(levelPattern,genericBackground,bManager);
		
		
		// Recursos Necesarios
		Bitmap rampUp = bManager.get(R.drawable.rampa_up, true);
		Bitmap egg = bManager.get(R.drawable.huevo, true);
		Bitmap teleportDevice = bManager.get(R.drawable.teleport_device, true);
		
		Bitmap bloqueo = bManager.get(R.drawable.bloqueo, true);
		Bitmap boton   = bManager.get(R.drawable.boton, true);
		Bitmap botonPulsado   = bManager.get(R.drawable.boton_pulsado, true);
		Bitmap rampDown = bManager.get(R.drawable.rampa_down, true);	
		Bitmap madero = bManager.get(R.drawable.madero1, true);	
		
		Sprite bgSprite = StillSprite.getSprite(bg);
		Sprite rampUpSprite = StillSprite.getSprite(rampUp);
		
		Sprite eggSprite = StillSprite.getSprite(egg);
		Sprite bloqueoSprite = StillSprite.getSprite(bloqueo);
		Sprite botonSprite = StillSprite.getSprite(boton);
		Sprite botonPulsadoSprite = StillSprite.getSprite(botonPulsado);
		Sprite rampDownSprite = StillSprite.getSprite(rampDown);
		Sprite maderoSprite = StillSprite.getSprite(madero);
		
		Sprite teleportDeviceSprite = StillSprite.getSprite(teleportDevice);
		
		// These are static, class-wide fields, so they apply to every InvisibleObstacle and
		// CheckPoint, not only this level's, until something assigns them again. They are set
		// before the chain below creates any of those objects.
		InvisibleObstacle.DEBUG = true;
		CheckPoint.DEBUG = true;
		DynamicObject character = AssetBuilder.createChicken(bManager, 32, 448);
		DynamicObject character2 = AssetBuilder.createChicken(bManager, 288, 192);
		
		// The ring is split into a 448-wide top at (192,64), single cells at (192,128) and
		// (576,128) for the sides, and a bottom in two pieces, (192,192) 128 wide and (384,192)
		// 256 wide, which leaves the x 320 gap open. The egg at (512,128) is column 8 and the lock
		// at (320,128) is column 5, both in the ring's inner row, with the lock directly above the
		// opening.
		return new SceneBuilder()
		.addDynamicObj(character)
		.addDynamicObj(character2)
		.addStaticObj(new StaticObject("bg",bgSprite,null,new Point(0,0)),false,true,0)
				// Bloques de la escena
		.addStaticObj(new InvisibleObstacle("brick",new Point(0,448),new Point(192,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(192,64),new Point(448,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(192,128),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(192,192),new Point(128,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(384,192),new Point(256,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(576,128),new Point(64,64)))
		
		.addStaticObj(new InvisibleObstacle("brick",new Point(512,320),new Point(192,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(640,384),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(768,384),new Point(128,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(832,320),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(256,448),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(384,384),new Point(64,64)))
		
		
		.addStaticObj(new StaticObject("egg",eggSprite,AssetBuilder.getEggShape(),new Point(512,128)),false,false,3)
		.addStaticObj(new StaticObject("lock",bloqueoSprite,AssetBuilder.getMaderoVShape(),new Point(320,128)),false,false,3)
		.addStaticObj(new StaticObject("button",botonSprite,AssetBuilder.getBotonShape(false),new Point(768,352)),false,false,3)
		.addStaticObj(new StaticObject("buttonPressed",botonPulsadoSprite,AssetBuilder.getBotonShape(true),new Point(768,352)),false,false,3)
		
		.setupScroll("gallina", screenWidth, screenHeight)
		.addInventory(
				new Inventory("piezas",
					new Point(screenWidth / 5,0),screenWidth * 4 / 5,81,9,9,9))
		.addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320,192), true, false, 2, 2)
		.addInventoryItem("piezas", "teleport", teleportDevice, teleportDeviceSprite, AssetBuilder.getTeleportDeviceShape(), new Point(320,192), true, false, 2, 2)
		.addInventoryItem("piezas", "rampaBaj", rampDown, rampDownSprite, AssetBuilder.getRampDownShape(), new Point(320,192), true, false, 2, 1)
		.addInventoryItem("piezas", "madero", madero, maderoSprite, AssetBuilder.getMaderoShape(), new Point(192,256), true, false, 2, 1)
		.addTimer(new TimerObject("reloj",new Point(10,40),LEVEL_TIME,false),10)
		.addCheckPoint(new CheckPoint("cp1",new Point(448,320),new Point(32,64)))
		.setLogic(new TorlaZoLogic()).build();
	}

	@Override
	public Integer getDescriptionResource() {
		return R.string.desc_level_19;
	}

	@Override
	public int getCustomValue(String name) {
		
		// Returns 30 or 2 for the two known keys, 0 for any other key, and a NullPointerException
		// for a null name.
		if(name.equals("maxLevelRemainingSecs")){
			return MAX_LEVEL_REMAINING_SECS;
		}
		else if(name.equals("maxLevelRemainingPieces")){
			return MAX_LEVEL_REMAINING_PIECES;
			}
			else return 0;
		
	}

}
