/*
 * Builds a sequence of 30 frames over the given atlas on the first call, then returns a copy() of
 * it to each caller. The static cache means only the first call's atlas is used. Across the
 * frames, the first point's y varies between 39 and 45. Its x is 28 except for three frames at 29.
 * The second point's x is -2, -1 or 0, and its y is always 0.
 */
package app.sprite2;

import android.graphics.Point;
import app.gl.Texture;
import sprite.Frame;
import sprite.SpriteAnimation;

public class WalkLeftFrameSet {
    /**
     * Null until the first getFrames call; after that it holds the sequence built with that call's
     * atlas.
     */
    private static SpriteAnimation cachedSequence;

    public static SpriteAnimation getFrames(Texture atlas) {
        if (cachedSequence == null) {
            // Passes 6, 30, 30 and true; WalkRightFrameSet uses the same values.
            cachedSequence = new SpriteAnimation(atlas, 6, 30, 30, true);
            // The first point's y falls from 45 to 39 by the sixth frame and is back at 45 by
            // frame 13. A second, shallower dip to 40 follows before the list ends at 45.
            cachedSequence.addFrame(new Frame(new Point(28, 45), new Point(-1, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 45), new Point(-1, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 43), new Point(-2, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 41), new Point(-2, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 40), new Point(-2, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 39), new Point(-2, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 40), new Point(-1, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 40), new Point(-1, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 41), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 43), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 44), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 44), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 45), new Point(-1, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 45), new Point(-1, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 44), new Point(-1, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 43), new Point(-1, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 42), new Point(-1, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 40), new Point(-2, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 40), new Point(-2, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 40), new Point(-1, 0)));
            // This frame and the next two use x 29; every other frame uses 28.
            cachedSequence.addFrame(new Frame(new Point(29, 40), new Point(-1, 0)));
            cachedSequence.addFrame(new Frame(new Point(29, 41), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(29, 43), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 44), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(28, 45), new Point(0, 0)));
        }
        // Every call, the first included, returns a copy made from the one cached sequence.
        return cachedSequence.copy();
    }
}
