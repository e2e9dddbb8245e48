/*
 * Hands out copies of one lazily built looping 17-frame animation, so each caller gets its own
 * frame index and timing over a frame list all copies share. Frames change every 33 ms (1000 / 30)
 * and only their offsets move, tracing a small loop between x 19 and 22 and y 46 and 51; every
 * delta is zero, so positionDelta stays 0.
 */
package app.sprite2;

import android.graphics.Point;

import app.gl.Texture;
import sprite.Frame;
import sprite.SpriteAnimation;

public class Loop21x47Sequence {
    private static SpriteAnimation cached;

    public static SpriteAnimation get(Texture texture) {
        if (cached == null) {
            // 17 frames in 5 columns make 3 full rows plus 2, so 4 rows; a full cycle takes about
            // 17 × 33 = 561 ms.
            cached = new SpriteAnimation(texture, 5, 17, 30, true);
            cached.addFrame(new Frame(new Point(21, 47), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 47), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 46), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 47), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 47), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 48), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(21, 50), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(21, 50), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(20, 51), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(19, 51), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(19, 51), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(19, 51), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(19, 51), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(19, 50), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(19, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(20, 48), new Point(0, 0)));
        }
        return cached.copy();
    }
}
