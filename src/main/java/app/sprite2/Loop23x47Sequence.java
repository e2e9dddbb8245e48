/*
 * Hands out copies of one lazily built looping animation; each copy keeps its own index and clock
 * but shares the cached frame list, and the texture comes from the first call only. Offsets sweep
 * right from x 23 to 31 and back to 25, with y between 46 and 51, while every delta stays zero.
 */
package app.sprite2;

import android.graphics.Point;

import app.gl.Texture;
import sprite.Frame;
import sprite.SpriteAnimation;

public class Loop23x47Sequence {
    private static SpriteAnimation cached;

    public static SpriteAnimation get(Texture texture) {
        if (cached == null) {
            // 5 columns and 17 frames give 4 rows; at 33 ms per frame, index 16 wraps to 0 through
            // (16 + 1) % 17.
            cached = new SpriteAnimation(texture, 5, 17, 30, true);
            cached.addFrame(new Frame(new Point(23, 47), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(23, 47), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(24, 46), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(25, 47), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(27, 47), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(29, 48), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(30, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 50), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 50), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 51), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 51), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 51), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 51), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(30, 51), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(29, 50), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(27, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(25, 48), new Point(0, 0)));
        }
        return cached.copy();
    }
}
