/*
 * Builds a wide level whose 22-column grid, 1408 pixels across, is baked into the background. The
 * chicken starts at (32, 256), the egg sits near the right end at (1216, 320), the lock is at
 * (480, 64) and the button pair at (0, 352). Collision comes from invisible boxes listed by hand
 * beside the grid. The inventory offers three part kinds, and four checkpoints are spread across
 * the width. getCustomValue and getDescriptionResource expose the level's limits and text as in
 * the other levels.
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

public class Level17 implements GameLevel {
	
	/**
	 * These limits are read only through getCustomValue. LEVEL_TIME is 143, compared with 80 in
	 * Level15 and Level16, and the map is more than twice as wide as theirs.
	 */
	private static final int MAX_LEVEL_REMAINING_PIECES = 2;
	private static final int MAX_LEVEL_REMAINING_SECS = 30;
	private static final int LEVEL_TIME = 143;

    @Override
    public Scene create(BitmapManager bManager, int width, int height) {
        // Eight rows of 22 cells at 64 pixels make the scene 1408 by 512. Row 2 "#####" at columns
        // 5-9 becomes the box at (320,128) sized 320x64.
        String[] levelPattern = {
        		"       #    #         ",
        		"            #         ",
        		"     #####  #      #  ",
        		"       #    #      #  ",
        		"###    #         ###  ",
        		"   #   #     #   #    ",
        		"##     #     # # # #  ",
        		"     ###     # # # # #"
        };
        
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
        
        DynamicObject character = AssetBuilder.createChicken(bManager, 32, 256);
        
        // Vertical runs are merged into tall boxes: column 7 rows 3-6 becomes (448,192) sized
        // 64x256, while row 7 columns 5-7 get their own (320,448) box. Column 19 is split into
        // (1216,128) and (1216,384), with (1152,256) covering row 4. That leaves row 5 open, and
        // the egg is placed there at (1216,320). Each checkpoint rests on the box beneath it, for
        // example cp3 at (848,256) above the column-13 box starting at y 320.
        Scene gameScene = new SceneBuilder()
            .addDynamicObj(character)
            .addStaticObj(new StaticObject("bg", bgSprite, null, new Point(0,0)), false, true, 0)
            
            // brick walls
            .addStaticObj(new InvisibleObstacle("brick", new Point(0, 256), new Point(192, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(192, 320), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(0, 384), new Point(128, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(448, 0), new Point(64, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(320, 128), new Point(320, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(448, 192), new Point(64, 256)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(320, 448), new Point(192, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(768, 0), new Point(64, 256)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(832, 320), new Point(64, 192)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(960, 384), new Point(64, 128)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(1088, 256), new Point(64, 256)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(1152, 256), new Point(128, 64)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(1216, 128), new Point(64, 128)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(1216, 384), new Point(64, 128)))
            .addStaticObj(new InvisibleObstacle("brick", new Point(1344, 448), new Point(64, 64)))
            
            // objects
            .addStaticObj(new StaticObject("egg", eggSprite, AssetBuilder.getEggShape(), new Point(1216, 320)), false, false, 3)
            .addStaticObj(new StaticObject("lock", bloqueoSprite, AssetBuilder.getMaderoVShape(), new Point(480, 64)), false, false, 3)
            .addStaticObj(new StaticObject("button", botonSprite, AssetBuilder.getBotonShape(false), new Point(0, 352)), false, false, 3)
            .addStaticObj(new StaticObject("buttonPressed", botonPulsadoSprite, AssetBuilder.getBotonShape(true), new Point(0, 352)), false, false, 3)
            .setupScroll("gallina", width, height)
            .addInventory(new Inventory("piezas", new Point(width/5, 0), width*4/5, 81, 9, 9, 9))
            .addInventoryItem("piezas", "rampaSub", rampUp, rampUpSprite, AssetBuilder.getRampUpShape(), new Point(320,192), true, false, 2, 3)
            .addInventoryItem("piezas", "teleport", teleportDevice, teleportDeviceSprite, AssetBuilder.getTeleportDeviceShape(), new Point(320,192), true, false, 2, 2)
            .addInventoryItem("piezas", "rampaBaj", rampDown, rampDownSprite, AssetBuilder.getRampDownShape(), new Point(320, 192), true, false, 2, 3)
            .addTimer(new TimerObject("reloj", new Point(10, 40), LEVEL_TIME, false), 10)
            .addCheckPoint(new CheckPoint("cp1", new Point(336,384), new Point(32,64)))
            .addCheckPoint(new CheckPoint("cp2", new Point(592,64), new Point(32,64)))
            .addCheckPoint(new CheckPoint("cp3", new Point(848,256), new Point(32,64)))
            .addCheckPoint(new CheckPoint("cp4", new Point(1232,64), new Point(32,64)))
            
            .setLogic(new TorlaZoLogic())
            .build();

        return gameScene;
    }

    @Override
    public Integer getDescriptionResource() {
        // Returns the string resource id of this level's description.
        return R.string.desc_level_17;
    }

    /**
     * Exact-match lookup: "maxLevelRemainingSecs" gives 30 and "maxLevelRemainingPieces" gives 2.
     * Any other key returns 0, and a null name throws NullPointerException.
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
