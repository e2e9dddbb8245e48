/*
 * Builds a fixed sequence of 29 frames over the given atlas on the first call, then returns a
 * copy() of it to each caller. The sequence is kept in a static field and built only when that
 * field is null. Atlases passed on later calls are therefore not used.
 */
package app.sprite2;

import android.graphics.Point;
import app.gl.Texture;
import sprite.Frame;
import sprite.SpriteAnimation;

public class IdleFrameSet {
    /**
     * Null until the first getFrames call; after that it holds the sequence built with that call's
     * atlas.
     */
    private static SpriteAnimation cachedSequence;

    /**
     * Callers get the result of copy(), never the shared cached object.
     */
    public static SpriteAnimation getFrames(Texture atlas) {
        if (cachedSequence == null) {
            // The constructor values 6, 29, 30 and false are passed as given; IdleFrameSetAlt uses
            // the same ones.
            cachedSequence = new SpriteAnimation(atlas, 6, 29, 30, false);
            // All 29 frames are identical: first point (33, 45), second point (0, 0). Only the
            // first point's x differs from IdleFrameSetAlt, which uses 31.
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
            cachedSequence.addFrame(new Frame(new Point(33, 45), new Point(0, 0)));
        }
        // Every call, the first included, returns a copy made from the one cached sequence.
        return cachedSequence.copy();
    }
}
