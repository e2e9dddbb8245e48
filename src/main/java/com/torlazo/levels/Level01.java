/*
 * Defines the first level: a short floor with a gap and a two-tile step, with the egg resting on
 * top of the step. create bakes the terrain pattern into one background bitmap, then places
 * invisible obstacles over the same cells, because the baked image has no collision of its own.
 * The chicken walks at three-quarter speed, and the inventory offers one plank and one ramp.
 * getCustomValue serves the level's scoring limits by name.
 */
package com.torlazo.levels;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.torlazo.BitmapManager;
import com.torlazo.R;
import com.torlazo.logic.TorlaZoLogic;
import com.torlazo.scene.DynamicObject;
import com.torlazo.scene.Inventory;
import com.torlazo.scene.InvisibleObstacle;
import com.torlazo.scene.Scene;
import com.torlazo.scene.SceneBuilder;
import com.torlazo.scene.StaticObject;
import com.torlazo.scene.TimerObject;
import com.torlazo.sprite.Sprite;
import com.torlazo.sprite.gen.StillSprite;

public class Level01 implements GameLevel {

    private static final int LEVEL_TIME = 45;
    /**
     * Values returned by getCustomValue; what they mean depends on its caller.
     */
    private static final int MAX_LEVEL_REMAINING_SECS = 19;
    private static final int MAX_LEVEL_REMAINING_PIECES = 0;

    public Scene create(BitmapManager bManager, int width, int height) {

        // Each character is a 64-pixel cell: '#' solid, ' ' empty. Row 4 has a gap at column 3 and
        // row 3 adds a step over columns 6 and 7.
        String [] levelPattern = new String [] {
            "        ",
            "        ",
            "        ",
            "      ##",
            "### ####"
        };

        Bitmap genericBackground = bManager.get(R.drawable.fondo_gameplay_3_2,false);
        Bitmap bg = BackgroundBaker.bake(levelPattern, genericBackground, bManager);
        Bitmap madero = bManager.get(R.drawable.madero1,true);
        Bitmap ramp = bManager.get(R.drawable.rampa_up,true);
        Bitmap egg = bManager.get(R.drawable.huevo,true);

        Sprite bgSprite = StillSprite.getSprite(bg);
        Sprite maderoSprite = StillSprite.getSprite(madero);
        Sprite rampSprite = StillSprite.getSprite(ramp);
        Sprite eggSprite = StillSprite.getSprite(egg);

        DynamicObject character = AssetBuilder.createChicken(bManager, 32, 256);
        character.setSpeedScale(0.75);

        return new SceneBuilder().addDynamicObj(character)
        .addStaticObj(new StaticObject("bg",bgSprite,null,new Point(0,0)),false,true,0)
        .addStaticObj(new InvisibleObstacle("brick",new Point(0, 256),  new Point(192, 64)))
        .addStaticObj(new InvisibleObstacle("brick",new Point(256, 256), new Point(256, 64)))
        .addStaticObj(new InvisibleObstacle("brick",new Point(384,192), new Point(128, 64)))
        .addStaticObj(new StaticObject("egg",eggSprite,AssetBuilder.getEggShape(),new Point(448,128)),false,false,3)
        .setupScroll("gallina", width, height)
        .addInventory(new Inventory("piezas",new Point(width/5,0),(width*4)/5,81,9,9,9))
        .addInventoryItem("piezas", "madero", madero,maderoSprite,AssetBuilder.getMaderoShape(),new Point(192,256),true, false,2,1)
        .addInventoryItem("piezas", "rampaSub", ramp,rampSprite,AssetBuilder.getRampUpShape(),new Point(320,192),true, false,2,2)
        .addTimer(new TimerObject("reloj",new Point(10,40),LEVEL_TIME,false),10)
        .setLogic(new TorlaZoLogic())
        .build();
    }

    public Integer getDescriptionResource() {
        return R.string.desc_level_1;
    }

    /**
     * Any unknown name returns 0, the same value as the pieces limit; a null name throws
     * NullPointerException.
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
