/*
 * Hands out copies of one lazily built, non-looping 50-frame animation; each copy keeps its own
 * index and clock, shares the cached frame list and uses the texture of the first call. The offset
 * x stays 28 while y climbs from 44 to 68 at indices 10 and 11, falls back to 49 by index 22 and
 * then settles, dipping to 48 at indices 26, 31 and 36. Frame deltas mostly step x by -1 or -2, so
 * a caller that adds positionDelta after each advance moves the sprite left.
 */
package app.sprite2;

import android.graphics.Point;

import app.gl.Texture;
import sprite.Frame;
import sprite.SpriteAnimation;

public class LeftDriftSequence {
    private static SpriteAnimation cached;

    public static SpriteAnimation get(Texture texture) {
        if (cached == null) {
            // 8 columns hold 50 frames in 6 full rows plus 2, so 7 rows; 30 fps gives 33 ms per
            // frame, and without looping index 49 is reached only after at least 1618 ms of deltas
            // (49 × 33 + 1), after which isLastFrame returns true.
            cached = new SpriteAnimation(texture, 8, 50, 30, false);
            // Frame 0's zero delta is applied only by reset; the deltas of indices 1 to 49 add up
            // to -22 in x over one full run.
            cached.addFrame(new Frame(new Point(28, 44), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 45), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 47), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 53), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 56), new Point(-2, 0)));
            cached.addFrame(new Frame(new Point(28, 60), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 63), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 66), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 67), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 68), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 68), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 67), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 66), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 65), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 63), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 61), new Point(-2, 0)));
            cached.addFrame(new Frame(new Point(28, 58), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 56), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 54), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 52), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 50), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
            // From index 26 the deltas jitter both ways, keeping the running x total between -19
            // and -22, and it ends at -22.
            cached.addFrame(new Frame(new Point(28, 48), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(-2, 0)));
            cached.addFrame(new Frame(new Point(28, 48), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(2, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(-2, 0)));
            cached.addFrame(new Frame(new Point(28, 48), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(-1, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
            // The last entry must be index 49 to match frameCount, since advance reads frames by
            // index and stops here.
            cached.addFrame(new Frame(new Point(28, 49), new Point(0, 0)));
        }
        return cached.copy();
    }
}
