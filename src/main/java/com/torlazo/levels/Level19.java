/*
 * Builds a larger level than Level18 on the same pattern: a baked background, invisible collision
 * rectangles matching the pattern's '#' cells, an egg, a lock, a two-state button, scrolling and a
 * piece inventory, all chained through one SceneBuilder and finished with TorlaZoLogic. This level
 * adds a fourth inventory piece, "maderoV", and allows a 103-second timer. getCustomValue returns
 * the level's remaining-seconds and remaining-pieces limits by key, or 0 for anything else.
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

public class Level19 implements GameLevel {

	private static final int LEVEL_TIME = 103;
	private static final int MAX_LEVEL_REMAINING_SECS = 30;
	private static final int MAX_LEVEL_REMAINING_PIECES = 3;

	
	public Scene create(BitmapManager bManager, int screenWidth, int screenHeight) {
		

		// Nine rows of eighteen 64-pixel cells, so the grid spans 1152 by 576 pixels. Row 0 is
		// blank, and row 8 ("###   #   #   ####") gives the floor pieces at x 0 (192 wide), 384,
		// 640 and 896 (256 wide), all at y 8*64 = 512. Any '#' added or removed here needs the
		// matching InvisibleObstacle change, because only the rectangles collide.
		String[] levelPattern = new String[]{
		
		"                  ",
		"       #          ",		
		"    # # # #       ",		
		"      # #         ",		
		"   #### #         ",
		"      # # #   ##  ",
		"   # ##### # #   #",		
		"    #           ##",
		"###   #   #   ####",
		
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
		// Used only for the "maderoV" inventory piece; that piece gets getMaderoVShape, the same
		// shape the lock is built with.
		Bitmap maderoV = bManager.get(R.drawable.madero2, true);	
		
		Sprite bgSprite = StillSprite.getSprite(bg);
		Sprite rampUpSprite = StillSprite.getSprite(rampUp);
		
		Sprite eggSprite = StillSprite.getSprite(egg);
		Sprite bloqueoSprite = StillSprite.getSprite(bloqueo);
		Sprite botonSprite = StillSprite.getSprite(boton);
		Sprite botonPulsadoSprite = StillSprite.getSprite(botonPulsado);
		Sprite rampDownSprite = StillSprite.getSprite(rampDown);
		Sprite maderoVSprite = StillSprite.getSprite(maderoV);
		
		Sprite teleportDeviceSprite = StillSprite.getSprite(teleportDevice);
		
				
		DynamicObject character = AssetBuilder.createChicken(bManager, 32, 512);
		
		// Columns 6 and 8, rows 2–5, are each merged into one 64×256 rectangle at (384,128) and
		// (512,128). The row 4 run at (192,256) is 192 wide and ends at x 384, so it does not
		// overlap the first column. The lock at (192,320) fills the single empty cell in column 3
		// between the bricks at y 256 and y 384. The egg at (448,320) sits in column 7, between
		// the two tall columns and directly above the long brick at y 384.
		return new SceneBuilder()
		.addDynamicObj(character)
		.addStaticObj(new StaticObject("bg",bgSprite,null,new Point(0,0)),false,true,0)
			// Bloques de la escena
		.addStaticObj(new InvisibleObstacle("brick",new Point(0,512),new Point(192,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(192,256),new Point(192,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(192,384),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(256,448),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(256,128),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(640,128),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(320,384),new Point(320,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(384,128),new Point(64,256)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(448,64),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(512,128),new Point(64,256)))
		
		.addStaticObj(new InvisibleObstacle("brick",new Point(384,512),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(640,512),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(896,512),new Point(256,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(1024,448),new Point(128,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(1088,384),new Point(64,64)))
		
		.addStaticObj(new InvisibleObstacle("brick",new Point(640,320),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(704,384),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(832,384),new Point(64,64)))
		.addStaticObj(new InvisibleObstacle("brick",new Point(896,320),new Point(128,64)))
		
		.addStaticObj(new StaticObject("egg",eggSprite,AssetBuilder.getEggShape(),new Point(448,320)),false,false,3)
		.addStaticObj(new StaticObject("lock",bloqueoSprite,AssetBuilder.getMaderoVShape(),new Point(192,320)),false,false,3)
		.addStaticObj(new StaticObject("button",botonSprite,AssetBuilder.getBotonShape(false),new Point(1088,352)),false,false,3)
		.addStaticObj(new StaticObject("buttonPressed",botonPulsadoSprite,AssetBuilder.getBotonShape(true),new Point(1088,352)),false,false,3)
		.setupScroll("gallina", screenWidth, screenHeight)
		.addInventory(
				new Inventory("piezas",
					new Point(screenWidth / 5,0),screenWidth * 4 / 5,81,9,9,9))
		.addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320,192), true, false, 2, 3)
		.addInventoryItem("piezas", "teleport", teleportDevice, teleportDeviceSprite, AssetBuilder.getTeleportDeviceShape(), new Point(320,192), true, false, 2, 2)
		.addInventoryItem("piezas", "rampaBaj", rampDown, rampDownSprite, AssetBuilder.getRampDownShape(), new Point(320,192), true, false, 2, 2)
		.addInventoryItem("piezas", "maderoV", maderoV, maderoVSprite, AssetBuilder.getMaderoVShape(), new Point(192,256), true, false, 2, 1)
		.addTimer(new TimerObject("reloj",new Point(10,40),LEVEL_TIME,false),10)
		.addCheckPoint(new CheckPoint("cp1",new Point(80,448),new Point(32,64)))
		.addCheckPoint(new CheckPoint("cp2",new Point(400,448),new Point(32,64)))
		.addCheckPoint(new CheckPoint("cp3",new Point(656,448),new Point(32,64)))
		.addCheckPoint(new CheckPoint("cp4",new Point(912,448),new Point(32,64)))
		.addCheckPoint(new CheckPoint("cp5",new Point(912,256),new Point(32,64)))
		.setLogic(new TorlaZoLogic()).build();
	}

	@Override
	public Integer getDescriptionResource() {
		// Resolved by the caller as an Android string resource id.
		return R.string.desc_level_19;
	}

	@Override
	public int getCustomValue(String name) {
		
		// Returns 30 or 3 for the two known keys, 0 for any other key, and a NullPointerException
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
