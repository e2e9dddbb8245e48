package app.sprite2;

import android.graphics.Point;

import app.gl.Texture;
import sprite.Frame;
import sprite.SpriteAnimation;

/**
 * 29 frames in 6 columns make 4 full rows plus 5, so 5 rows. The addFrame calls must number 29 to
 * match frameCount, because advance reads frames by index up to 28. This sequence does not loop.
 * It reaches index 28 and stops after at least 925 ms of deltas (28 steps of 33 ms, plus one).
 * Every frame has the same offset and a zero delta, so the delta stays at 0 and only the texture
 * cell changes. The texture matters only on the first call; later calls copy the cached instance.
 */
public class Hold31x45Sequence {
    private static SpriteAnimation cached;

    public static SpriteAnimation get(Texture texture) {
        if (cached == null) {
            cached = new SpriteAnimation(texture, 6, 29, 30, false);
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
            cached.addFrame(new Frame(new Point(31, 45), new Point(0, 0)));
        }
        return cached.copy();
    }
}
