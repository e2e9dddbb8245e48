/*
 * Builds, on the first call only, a 50-frame Sprite from the given bitmap with 8 columns, 30 as
 * its rate value and false as its final flag, fills it with one SpriteFrameInfo per frame, and
 * keeps it in a static field. Every call, including the first, returns what newInstance() yields
 * from that cached Sprite. The bitmap matters only on the first call, and later calls ignore their
 * argument. In the frame table the first point's y rises from 44 to 68 and falls back to about 49.
 */
package com.torlazo.sprite.gen;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.torlazo.sprite.Sprite;
import com.torlazo.sprite.SpriteFrameInfo;

public class HatchRight {
    /**
     * Equals the number of addFrameInfo calls below, 50. Adding or removing an entry without
     * changing this value leaves the two counts out of step.
     */
    private static final int NFRAMES = 50;
    /**
     * This and FPS are passed straight to the Sprite constructor, and nothing else in this class
     * reads them.
     */
    private static final int NCOLUMNS = 8;
    private static final int FPS = 30;
    /**
     * Shared by every caller of getSprite. It is null until the first call and is never reset
     * afterwards, so the frame table is built once per class load.
     */
    private static Sprite _instance = null;

    public static Sprite getSprite(Bitmap b){
        // The null check makes the build happen once. A second call skips straight to
        // newInstance() and does not look at b.
        if(_instance == null) {
            _instance = new Sprite(b, NCOLUMNS, NFRAMES, FPS, false);
            // The first entry is point (22, 44) with (1, 0). Across all 50 entries the first
            // point's x stays 22 and the second point's y stays 0, so only the other two
            // coordinates vary.
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 44), new Point(1, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 45), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 47), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(1, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 53), new Point(1, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 56), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 60), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 63), new Point(1, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 66), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 67), new Point(1, 0)));
            // The eleventh and twelfth entries hold the highest y, 68. From 44 it climbed by 1, 2,
            // 2, 4, 3, 4, 3, 3, 1 and 1, which totals 24.
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 68), new Point(1, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 68), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 67), new Point(1, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 66), new Point(2, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 65), new Point(1, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 63), new Point(1, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 61), new Point(2, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 58), new Point(2, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 56), new Point(2, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 54), new Point(2, 0)));
            // The twenty-first entry holds the largest second-point x in the table, 3, during the
            // descent from 68.
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 52), new Point(3, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 50), new Point(2, 0)));
            // From the twenty-third entry on, y stays at 49, except for 48 at entries 27, 32 and
            // 37.
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(2, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(1, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(1, 0)));
            // From here to the last entry every second point is (0, 0), 24 entries in all.
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 48), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 48), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 48), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
            _instance.addFrameInfo(new SpriteFrameInfo(new Point(22, 49), new Point(0, 0)));
        }
        // Reached on every call, because the first call builds the table and then falls through to
        // here as well.
        return _instance.newInstance();
    }
}
