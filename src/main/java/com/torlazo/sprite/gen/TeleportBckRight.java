/*
 * Builds, on the first call only, a 29-frame Sprite from the given bitmap with 6 columns, rate
 * value 30 and false as its final flag, and caches it in a static field. Every call returns what
 * newInstance() yields from that cached Sprite, so the bitmap passed on later calls is not used.
 * All 29 frame entries are the same pair, (31, 45) and (0, 0). TeleportRight builds an identical
 * table but holds its own cache, and the left-hand classes differ only in using 33 as the first x.
 */
package com.torlazo.sprite.gen;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.torlazo.sprite.Sprite;
import com.torlazo.sprite.SpriteFrameInfo;

public class TeleportBckRight {
    /**
     * Equals the 29 addFrameInfo calls below, so change both together. This value and the two
     * after it go only to the Sprite constructor.
     */
    private static final int NFRAMES = 29;
    private static final int NCOLUMNS = 6;
    private static final int FPS = 30;
    /**
     * Private to this class, so it is not shared with TeleportRight even though the contents
     * match. It is set once and never cleared.
     */
    private static Sprite _instance = null;

    public static Sprite getSprite(Bitmap b){
        // Only the first call runs the build. After that, b is ignored.
        if(_instance == null) {
            _instance = new Sprite(b, NCOLUMNS, NFRAMES, FPS, false);
            // Each of the 29 entries repeats this pair unchanged. The first x is 31 here against
            // 33 in the left-hand tables, and the other three values match them.
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(31, 45), new Point(0, 0)));
        }
        // Reached on every call, including the one that just built the table.
        return _instance.newInstance();
    }
}
