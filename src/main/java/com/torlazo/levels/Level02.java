/*
 * Defines the second level: a 13-column course of gaps, a lone block and a raised ledge, ending
 * with the egg on a two-tile-high block at the right. create bakes the pattern into the
 * background, then adds invisible obstacles that repeat the solid cells, because only those
 * obstacles collide. Two checkpoints sit above raised blocks along the route. The inventory items
 * and timer follow the same calls as Level01, with a longer time limit.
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

public class Level02 implements GameLevel {

    private static final int LEVEL_TIME = 60;
    private static final int MAX_LEVEL_REMAINING_SECS = 15;
    private static final int MAX_LEVEL_REMAINING_PIECES = 0;

    public Scene create(BitmapManager bManager, int width, int height) {

        // 13 columns by 5 rows of 64-pixel cells gives an 832 by 320 background.
        String [] levelPattern = new String [] {
            "             ",
            "             ",
            "        ##   ",
            "    #  ### ##",
            "## ## #### ##"
        };

        Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_3_2,false);
        Bitmap bg = BackgroundBaker.bake(levelPattern, genericBackground, bManager);
        // Despite the name, this loads the same madero1 plank bitmap used in Level01 and is paired
        // with the plank outline.
        Bitmap stone = bManager.get(R.drawable.madero1,true);
        Bitmap ramp = bManager.get(R.drawable.rampa_up,true);
        Bitmap egg = bManager.get(R.drawable.huevo,true);

        Sprite bgSprite = StillSprite.getSprite(bg);
        Sprite stoneSprite = StillSprite.getSprite(stone);
        Sprite rampSprite = StillSprite.getSprite(ramp);
        Sprite eggSprite = StillSprite.getSprite(egg);

        DynamicObject character = AssetBuilder.createChicken(bManager, 32, 256);
        character.setSpeedScale(0.75);

        return new SceneBuilder()
        .addDynamicObj(character)
        .addStaticObj(new StaticObject("bg",bgSprite,null,new Point(0,0)),false,true,0)
        .addStaticObj(new InvisibleObstacle("brick",new Point(0, 256),  new Point(128, 64)))
        .addStaticObj(new InvisibleObstacle("brick",new Point(192, 256), new Point(128, 64)))
        .addStaticObj(new InvisibleObstacle("brick",new Point(256,192), new Point(64, 64)))
        .addStaticObj(new InvisibleObstacle("brick",new Point(384, 256), new Point(256, 64)))
        .addStaticObj(new InvisibleObstacle("brick",new Point(448,192), new Point(192, 64)))
        .addStaticObj(new InvisibleObstacle("brick",new Point(512,128), new Point(128, 64)))
        .addStaticObj(new InvisibleObstacle("brick",new Point(704,192), new Point(128, 128)))
        .addStaticObj(new StaticObject("egg",eggSprite,AssetBuilder.getEggShape(),new Point(768,128)),false,false,3)
        .setupScroll("gallina", width, height)
        .addInventory(new Inventory("piezas",new Point(width/5,0),(width*4)/5,81,9,9,9))
        .addInventoryItem("piezas", "madero", stone,stoneSprite,AssetBuilder.getMaderoShape(),new Point(192,256),true, false,2,1)
        .addInventoryItem("piezas", "rampaSub", ramp,rampSprite,AssetBuilder.getRampUpShape(),new Point(320,192),true, false,2,2)
        .addTimer(new TimerObject("reloj",new Point(10,40),LEVEL_TIME,false),10)
        .addCheckPoint(new CheckPoint("cp1", new Point(256,128),new Point(32, 64)))
        .addCheckPoint(new CheckPoint("cp2", new Point(512,64),new Point(64, 64)))
        .setLogic(new TorlaZoLogic())
        .build();
    }

    public Integer getDescriptionResource() {
        return R.string.desc_level_2;
    }

    /**
     * Unknown or absent names fall back to 0; a null name throws NullPointerException.
     */
    public int getCustomValue(String propName) {
        if( propName.equals("maxLevelRemainingSecs") ) {
            return MAX_LEVEL_REMAINING_SECS;
        }
        if( propName.equals("maxLevelRemainingPieces") ) {
            return MAX_LEVEL_REMAINING_PIECES;
        }
        return 0;
    }
}
