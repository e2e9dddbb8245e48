/*
 * Builds a fresh, uncached looping animation whose 76 frames all share one empty Frame, so only
 * the texture cell changes.
 */
package app.sprite2;

import android.graphics.Point;

import app.gl.Texture;
import sprite.Frame;
import sprite.SpriteAnimation;

public class BlankSequence {

    static public SpriteAnimation create(Texture texture) {
        // 15 fps gives 66 ms per frame (1000 / 15), and 76 frames in 9 columns need 9 rows.
        SpriteAnimation sequence = new SpriteAnimation(texture, 9, 76, 15, true);
        Frame frame = new Frame(new Point(0, 0), new Point(0, 0));
        for (int i = 0; i < 76; i++) {
            sequence.addFrame(frame);
        }
        return sequence;
    }

}
