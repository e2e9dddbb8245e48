/*
 * Builds the playing scene for one level. A text grid of '#' cells is baked onto a generic
 * background, and each loaded bitmap is wrapped in a still sprite. A single SceneBuilder chain
 * then adds the chicken, invisible collision boxes, the egg, lock and button pieces, an inventory
 * of placeable parts, a timer and two checkpoints before build() returns the Scene. The grid and
 * the obstacle rectangles are separate data, so the collision boxes only match the picture if both
 * are edited together. getCustomValue answers two named limit queries and getDescriptionResource
 * supplies the level's text.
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

public class Level15 implements GameLevel {

    /**
     * Callers read these limits only through getCustomValue, using the string keys there rather
     * than these field names.
     */
    private static final int MAX_LEVEL_REMAINING_PIECES = 2;
    private static final int MAX_LEVEL_REMAINING_SECS = 16;
    private static final int LEVEL_TIME = 80;

    @Override
    public Scene create(BitmapManager bManager, int width, int height) {
        // Each character is one 64-pixel cell and each string is one row, so this grid is 10 by 8
        // cells, or 640 by 512 pixels. For example, row 2 "##" covers x 0..128 at y 128, which
        // becomes the first obstacle below.
        String[] levelPattern = {
                "          ",
                "          ",
                "##   #    ",
                "    ###   ",
                "  ## # # #",
                "    # # # ",
                " # # # # #",
                "##########"
        };
        
        // bake combines the generic backdrop with levelPattern into the single bitmap bg, which
        // backs the bg sprite.
        Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_1_1, false);
        Bitmap bg = BackgroundBaker.bake(levelPattern, genericBackground, bManager);
        Bitmap rampUp = bManager.get(R.drawable.rampa_up, true);
        Bitmap egg = bManager.get(R.drawable.huevo, true);
        Bitmap teleportDevice = bManager.get(R.drawable.teleport_device, true);
        Bitmap bloqueo = bManager.get(R.drawable.bloqueo, true);
        Bitmap boton = bManager.get(R.drawable.boton, true);
        Bitmap botonPulsado = bManager.get(R.drawable.boton_pulsado, true);
        Bitmap maderoV = bManager.get(R.drawable.madero2, true);
        Bitmap madero = bManager.get(R.drawable.madero1, true);
        Bitmap rampDown = bManager.get(R.drawable.rampa_down, true);
        
        // Every bitmap gets a still sprite, and the inventory calls below take both the raw bitmap
        // and its sprite.
        Sprite bgSprite = StillSprite.getSprite(bg);
        Sprite rampUpSprite = StillSprite.getSprite(rampUp);
        Sprite eggSprite = StillSprite.getSprite(egg);
        Sprite bloqueoSprite = StillSprite.getSprite(bloqueo);
        Sprite botonSprite = StillSprite.getSprite(boton);
        Sprite botonPulsadoSprite = StillSprite.getSprite(botonPulsado);
        Sprite maderoVSprite = StillSprite.getSprite(maderoV);
        Sprite maderoSprite = StillSprite.getSprite(madero);
        Sprite rampDownSprite = StillSprite.getSprite(rampDown);
        Sprite teleportDeviceSprite = StillSprite.getSprite(teleportDevice);
        
        DynamicObject character = AssetBuilder.createChicken(bManager, 32, 128);
        
        // Obstacles are (top-left, size) copies of the '#' runs, merged along rows. Row 3 "###" at
        // columns 4-6 becomes (256,192) sized 192x64, and the bottom row becomes one 640-wide
        // floor. The button and its pressed form share point (512,224). The inventory starts at
        // width/5 and is width*4/5 long, so on an 800-pixel screen it runs from 160 to the right
        // edge. Each 32x64 checkpoint is centred in a cell and rests on a brick: cp1 at x 336 =
        // 320+16 sits above the brick at (320,128).
        Scene gameScene = new SceneBuilder()
            .addDynamicObj(character)
            .addStaticObj(new StaticObject("bg", bgSprite, null, new Point(0,0)), false, true, 0)
            .addStaticObj(new InvisibleObstacle("brick", new Point(0, 128), new Point(128, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(320, 128), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(256, 192), new Point(192, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(128, 256), new Point(128, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(320, 256), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(448, 256), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(576, 256), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(256, 320), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(384, 320), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(512, 320), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(64, 384), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(192, 384), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(320, 384), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(448, 384), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(576, 384), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(0, 448), new Point(640, 64)))
            .addStaticObj(new StaticObject("egg", eggSprite, AssetBuilder.getEggShape(), new Point(320, 320)), false, false, 3)
            .addStaticObj(new StaticObject("lock", bloqueoSprite, AssetBuilder.getMaderoVShape(), new Point(96, 320)), false, false, 3)
            .addStaticObj(new StaticObject("button", botonSprite, AssetBuilder.getBotonShape(false), new Point(512, 224)), false, false, 3)
            .addStaticObj(new StaticObject("buttonPressed", botonPulsadoSprite, AssetBuilder.getBotonShape(true), new Point(512, 224)), false, false, 3)
            .setupScroll("gallina", width, height)
            .addInventory(new Inventory("piezas", new Point(width/5, 0), width*4/5, 81, 9, 9, 9))
            .addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320,192), true, false, 2, 2)
            .addInventoryItem("piezas", "madero", madero, maderoSprite, AssetBuilder.getMaderoShape(), new Point(192,256), true, false, 2, 2)
            .addInventoryItem("piezas", "teleport", teleportDevice, teleportDeviceSprite, AssetBuilder.getTeleportDeviceShape(), new Point(320, 192), true, false, 2, 1)
            .addInventoryItem("piezas", "rampaBaj", rampDown, rampDownSprite, AssetBuilder.getRampDownShape(), new Point(320, 192), true, false, 2, 1)
            .addInventoryItem("piezas", "maderoV", maderoV, maderoVSprite, AssetBuilder.getMaderoVShape(), new Point(192,256), true, false, 2, 1)
            .addTimer(new TimerObject("reloj", new Point(10, 40), LEVEL_TIME, false), 10)
            .addCheckPoint(new CheckPoint("cp1", new Point(336,64), new Point(32,64)))
            .addCheckPoint(new CheckPoint("cp2", new Point(80,320), new Point(32,64)))
            .setLogic(new TorlaZoLogic())
            .build();

        return gameScene;
    }

    @Override
    public Integer getDescriptionResource() {
        // Returns the string resource id of this level's description, boxed as an Integer.
        return R.string.desc_level_15;
    }

	/**
	 * Compares the name against two fixed keys with exact, case-sensitive equals, so
	 * "maxLevelRemainingSecs" gives 16 here. A null name throws NullPointerException because
	 * equals is called on it.
	 */
	@Override
	public int getCustomValue(String name) {
		if(name.equals("maxLevelRemainingSecs"))
			return MAX_LEVEL_REMAINING_SECS;
		
		if(name.equals("maxLevelRemainingPieces"))
			return MAX_LEVEL_REMAINING_PIECES;
		
		// Every unrecognized key answers 0, which cannot be told apart from a limit that is really
		// zero.
		return 0;
	}
	
}
