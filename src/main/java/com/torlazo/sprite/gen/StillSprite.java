/*
 * Builds a fresh one-frame, one-column Sprite on every call, with no caching.
 */
package com.torlazo.sprite.gen;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.torlazo.sprite.Sprite;
import com.torlazo.sprite.SpriteFrameInfo;

public class StillSprite{
    private static final int NFRAMES = 1;
    private static final int NCOLUMNS = 1;
    private static final int FPS = 1;

    public static Sprite getSprite(Bitmap b){
        // Passes true as the final flag, where the animated classes pass false.
        Sprite sprite = new Sprite(b, NCOLUMNS, NFRAMES, FPS, true);
        sprite.addFrameInfo(new SpriteFrameInfo(new Point(0, 0), new Point(0, 0)));
        return sprite;
    }
}
