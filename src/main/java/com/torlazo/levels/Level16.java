/*
 * Assembles the scene for a walled room level. The grid is baked into the background, the chicken
 * starts at (160, 192), and invisible boxes provide collision. The egg, lock and button pair, an
 * inventory of three placeable parts, the timer and two checkpoints are then added through one
 * SceneBuilder chain. It follows the same builder order as Level15, with its own layout, backdrop
 * resource and part counts.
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

public class Level16 implements GameLevel {

    /**
     * Looked up through getCustomValue under "maxLevelRemainingPieces" and
     * "maxLevelRemainingSecs". The seconds limit here is 10, against a LEVEL_TIME of 80.
     */
    private static final int MAX_LEVEL_REMAINING_PIECES = 2;
    private static final int MAX_LEVEL_REMAINING_SECS = 10;
    private static final int LEVEL_TIME = 80;

    @Override
    public Scene create(BitmapManager bManager, int width, int height) {
        // Eleven 64-pixel columns by seven rows gives 704 by 448 pixels. The left and right '#'
        // columns map to the full-height boxes at (0,0) and (640,0), each 64x448.
        String[] levelPattern = {
                "###########",
                "#    #    #",
                "#     #   #",
                "####   ####",
                "#   #     #",
                "#    #    #",
                "###########"
        };
        
        // Uses a different generic backdrop from Level15, and loads only the bitmaps this level
        // places, with no plank images.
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
        
        DynamicObject character = AssetBuilder.createChicken(bManager, 160, 192);
        
        // Inner runs follow single rows. Row 3 "####   ####" yields (64,192) and (448,192), each
        // 192 wide, which leaves a gap at x 256..448. The lock at (224,320) stands just left of
        // the egg at (256,320). The button pair at (384,96) sits above the brick at (384,128).
        // Both checkpoints are at x 528 = 512+16: cp1 rests on the row 3 brick and cp2 on the
        // floor box at y 384.
        Scene gameScene = new SceneBuilder()
            .addDynamicObj(character)
            .addStaticObj(new StaticObject("bg", bgSprite, null, new Point(0,0)), false, true, 0)
            .addStaticObj(new InvisibleObstacle("brick", new Point(0, 0), new Point(64, 448)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(640, 0), new Point(64, 448)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(320, 0), new Point(64, 128)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(384, 128), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(64, 192), new Point(192, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(448, 192), new Point(192, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(256, 256), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(320, 320), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(64, 384), new Point(576, 64)))
            .addStaticObj(new StaticObject("egg", eggSprite, AssetBuilder.getEggShape(), new Point(256, 320)), false, false, 3)
            .addStaticObj(new StaticObject("lock", bloqueoSprite, AssetBuilder.getMaderoVShape(), new Point(224, 320)), false, false, 3)
            .addStaticObj(new StaticObject("button", botonSprite, AssetBuilder.getBotonShape(false), new Point(384, 96)), false, false, 3)
            .addStaticObj(new StaticObject("buttonPressed", botonPulsadoSprite, AssetBuilder.getBotonShape(true), new Point(384, 96)), false, false, 3)
            .setupScroll("gallina", width, height)
            .addInventory(new Inventory("piezas", new Point(width/5, 0), width*4/5, 81, 9, 9, 9))
            .addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320,192), true, false, 2, 1)
            .addInventoryItem("piezas", "teleport", teleportDevice, teleportDeviceSprite, AssetBuilder.getTeleportDeviceShape(), new Point(320,192), true, false, 2, 2)
            .addInventoryItem("piezas", "rampaBaj", rampDown, rampDownSprite, AssetBuilder.getRampDownShape(), new Point(320, 192), true, false, 2, 2)
            .addTimer(new TimerObject("reloj", new Point(10, 40), LEVEL_TIME, false), 10)
            .addCheckPoint(new CheckPoint("cp1", new Point(528,128), new Point(32,64)))
            .addCheckPoint(new CheckPoint("cp2", new Point(528,320), new Point(32,64)))
            .setLogic(new TorlaZoLogic())
            .build();

        return gameScene;
    }

    @Override
    public Integer getDescriptionResource() {
        // Returns the string resource id of this level's description.
        return R.string.desc_level_16;
    }
    
	/**
	 * Works the same way as in Level15: exact key match, 0 for anything else, and a null name
	 * throws NullPointerException.
	 */
	@Override
	public int getCustomValue(String name) {
		if(name.equals("maxLevelRemainingSecs"))
			return MAX_LEVEL_REMAINING_SECS;
		
		if(name.equals("maxLevelRemainingPieces"))
			return MAX_LEVEL_REMAINING_PIECES;
		
		return 0;
	}

}
