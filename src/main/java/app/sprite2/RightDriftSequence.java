/*
 * Hands out copies of one lazily built, non-looping 50-frame animation; each copy keeps its own
 * index and clock, shares the cached frame list and uses the texture of the first call. The offset
 * x stays 22 while y climbs from 44 to 68 at indices 10 and 11, falls to 49 by index 22 and then
 * settles, dipping to 48 at indices 26, 31 and 36. Deltas push x right by 0 to 3 per frame, so a
 * caller that adds positionDelta after each advance moves the sprite right.
 */
package app.sprite2;

import android.graphics.Point;

import app.gl.Texture;
import sprite.Frame;
import sprite.SpriteAnimation;

public class RightDriftSequence {
    private static SpriteAnimation cached;

    public static SpriteAnimation get(Texture texture) {
        if (cached == null) {
            // 50 frames in 8 columns need 7 rows; at 33 ms per frame the non-looping run reaches
            // index 49 after at least 1618 ms of deltas (49 × 33 + 1).
            cached = new SpriteAnimation(texture, 8, 50, 30, false);
            // This delta of 1 is applied only by reset, since advance never re-enters index 0
            // here; indices 1 to 49 add 27 more, 28 in all.
            cached.addFrame(new Frame(new Point(22, 44), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(22, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 47), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(22, 53), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(22, 56), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 60), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 63), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(22, 66), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 67), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(22, 68), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(22, 68), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 67), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(22, 66), new Point(2, 0)));
            cached.addFrame(new Frame(new Point(22, 65), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(22, 63), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(22, 61), new Point(2, 0)));
            cached.addFrame(new Frame(new Point(22, 58), new Point(2, 0)));
            cached.addFrame(new Frame(new Point(22, 56), new Point(2, 0)));
            cached.addFrame(new Frame(new Point(22, 54), new Point(2, 0)));
            // Index 20 carries the largest step, 3; the deltas peak between indices 13 and 22
            // while the offset falls.
            cached.addFrame(new Frame(new Point(22, 52), new Point(3, 0)));
            cached.addFrame(new Frame(new Point(22, 50), new Point(2, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(2, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            // Index 25 is the last non-zero delta; from index 26 on only the offset y changes, so
            // the sprite holds its x.
            cached.addFrame(new Frame(new Point(22, 49), new Point(1, 0)));
            cached.addFrame(new Frame(new Point(22, 48), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 48), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 48), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
            // Must stay index 49 to match frameCount; advance stops here and isLastFrame then
            // returns true.
            cached.addFrame(new Frame(new Point(22, 49), new Point(0, 0)));
        }
        return cached.copy();
    }
}
