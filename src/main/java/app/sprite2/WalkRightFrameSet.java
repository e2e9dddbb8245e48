/*
 * Builds a sequence of 30 frames over the given atlas on the first call, then returns a copy() of
 * it to each caller. The static cache means only the first call's atlas is used. Across the
 * frames, the first point's x is between 17 and 19 and its y between 39 and 45. The second point's
 * x is 0, 1 or 2, and its y is always 0.
 */
package app.sprite2;

import android.graphics.Point;
import app.gl.Texture;
import sprite.Frame;
import sprite.SpriteAnimation;

public class WalkRightFrameSet {
    /**
     * Null until the first getFrames call; after that it holds the sequence built with that call's
     * atlas.
     */
    private static SpriteAnimation cachedSequence;

    public static SpriteAnimation getFrames(Texture atlas) {
        if (cachedSequence == null) {
            // Passes 6, 30, 30 and true; WalkLeftFrameSet uses the same values.
            cachedSequence = new SpriteAnimation(atlas, 6, 30, 30, true);
            // The first point's y falls from 45 to 39 by the sixth frame and is back at 45 by
            // frame 13. A second dip to 40 follows. Its x rises to 18 or 19 while y is low.
            cachedSequence.addFrame(new Frame(new Point(17, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 45), new Point(2, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 43), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 41), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(18, 40), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(19, 39), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(19, 40), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(19, 40), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(18, 41), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 43), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 44), new Point(2, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 44), new Point(2, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 45), new Point(2, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 45), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 45), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 44), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 43), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 42), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(18, 40), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(19, 40), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(19, 40), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(19, 40), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(18, 41), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(18, 43), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 44), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 45), new Point(2, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 45), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 45), new Point(1, 0)));
            cachedSequence.addFrame(new Frame(new Point(17, 45), new Point(0, 0)));
        }
        // Every call, the first included, returns a copy made from the one cached sequence.
        return cachedSequence.copy();
    }
}
