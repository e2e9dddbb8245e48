/*
 * Builds the player character and supplies the collision outlines used by level pieces.
 * createChicken fetches each animation strip through the BitmapManager, wraps it in a generated
 * sprite class and registers it on one DynamicObject under a state name and an angle of 0 or 180.
 * The outlines are fixed polygons in a 64 by 64 tile's local pixels; levels pass them to
 * SceneBuilder with the matching sprite. Each getter returns the same shared array, so changing a
 * returned Point changes that shape for every later caller.
 */
package com.torlazo.levels;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.torlazo.BitmapManager;
import com.torlazo.R;
import com.torlazo.scene.DynamicObject;
import com.torlazo.scene.movement.PlatformMovement;
import com.torlazo.sprite.gen.CryLeft;
import com.torlazo.sprite.gen.CryRight;
import com.torlazo.sprite.gen.FallingLeft;
import com.torlazo.sprite.gen.FallingRight;
import com.torlazo.sprite.gen.HatchLeft;
import com.torlazo.sprite.gen.HatchRight;
import com.torlazo.sprite.gen.TeleportBckLeft;
import com.torlazo.sprite.gen.TeleportBckRight;
import com.torlazo.sprite.gen.TeleportLeft;
import com.torlazo.sprite.gen.TeleportRight;
import com.torlazo.sprite.gen.WalkingLeft;
import com.torlazo.sprite.gen.WalkingRight;

public class AssetBuilder {

    /**
     * Each outline closes on itself: the last point repeats the first.
     */
    private static Point[] _rampUpShape = { 
        new Point(0,64), new Point(64,0), new Point(64,32), new Point(32,64), new Point(0,64) 
    };

    private static Point[] _rampDownShape = { 
        new Point(0,0), new Point(64,64), new Point(32,64), new Point(0,32), new Point(0,0) 
    };

    private static Point[] _eggShape = { 
        new Point(5,63), new Point(59,63), new Point(59,64), new Point(5,64), new Point(5,63) 
    };

    private static Point[] _maderoShape = { 
        new Point(0,0), new Point(64,0), new Point(64,32), new Point(0,32), new Point(0,0) 
    };

    private static Point[] _maderoVShape = { 
        new Point(0,0), new Point(32,0), new Point(32,64), new Point(0,64), new Point(0,0) 
    };

    private static Point[] _botonShape = {
        new Point(2,13), new Point(62,13), new Point(62,32), new Point(2,32), new Point(2,13)
    };

    private static Point[] _botonPulsadoShape = {
        new Point(2,24), new Point(62,24), new Point(62,32), new Point(2,32), new Point(2,24)
    };

    private static Point[] _teleportDeviceShape = {
        new Point(0,0), new Point(64,0), new Point(64,64), new Point(0,64), new Point(0,0)  
    };

    /**
     * Levels look this object up by the name "gallina" in setupScroll, so the name must stay in
     * step with them.
     */
    public static DynamicObject createChicken(BitmapManager bManager, int x, int y) {
        Bitmap charWalkRight = bManager.get(R.drawable.walk_right,true);
        Bitmap charWalkLeft = bManager.get(R.drawable.walk_left,true);
        Bitmap charFallingRight = bManager.get(R.drawable.falling_right,true);
        Bitmap charFallingLeft = bManager.get(R.drawable.falling_left,true);
        Bitmap charHatchRight = bManager.get(R.drawable.hatch_right,true);
        Bitmap charHatchLeft = bManager.get(R.drawable.hatch_left,true);
        Bitmap charCryRight = bManager.get(R.drawable.cry_right,true);
        Bitmap charCryLeft = bManager.get(R.drawable.cry_left,true);
        Bitmap charTeleportRight = bManager.get(R.drawable.teleport_right,true);
        Bitmap charTeleportLeft = bManager.get(R.drawable.teleport_left,true);
        Bitmap charTeleportBckRight = bManager.get(R.drawable.teleport_bck_right,true);
        Bitmap charTeleportBckLeft = bManager.get(R.drawable.teleport_bck_left,true);

        // The walking-right strip goes to the constructor; its 180-degree partner is added under
        // "default" below.
        DynamicObject character = new DynamicObject("gallina", WalkingRight.getSprite(charWalkRight), new Point(x, y), new PlatformMovement(15.0));
        // Each state gets one sprite per angle, 0 for facing right and 180 for left, following the
        // bitmaps chosen.
        character.addSprite("falling", 0, FallingRight.getSprite(charFallingRight));
        character.addSprite("falling", 180, FallingLeft.getSprite(charFallingLeft));
        character.addSprite("default", 180, WalkingLeft.getSprite(charWalkLeft));
        character.addSprite("hatch", 0, HatchRight.getSprite(charHatchRight));
        character.addSprite("hatch", 180, HatchLeft.getSprite(charHatchLeft));
        character.addSprite("cry", 0, CryRight.getSprite(charCryRight));
        character.addSprite("cry", 180, CryLeft.getSprite(charCryLeft));
        character.addSprite("teleport", 0, TeleportRight.getSprite(charTeleportRight));
        character.addSprite("teleport", 180, TeleportLeft.getSprite(charTeleportLeft));
        character.addSprite("teleportBack", 0, TeleportBckRight.getSprite(charTeleportBckRight));
        character.addSprite("teleportBack", 180, TeleportBckLeft.getSprite(charTeleportBckLeft));

        return character;
    }

    public static Point[] getRampUpShape() { return _rampUpShape; }
    public static Point[] getRampDownShape() { return _rampDownShape; }
    public static Point[] getEggShape() { return _eggShape; }
    public static Point[] getMaderoShape() { return _maderoShape; }
    public static Point[] getMaderoVShape() { return _maderoVShape; }
    public static Point[] getTeleportDeviceShape() { return _teleportDeviceShape; }
    /**
     * Chooses between the raised and pressed outline so a caller can swap shapes when the button
     * changes state.
     */
    public static Point[] getBotonShape(boolean pulsado) { return pulsado ? _botonPulsadoShape : _botonShape ; }
}
