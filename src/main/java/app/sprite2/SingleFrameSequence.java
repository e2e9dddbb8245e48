/*
 * Builds a fresh, uncached one-cell looping animation whose frame has no offset or delta; 1 fps
 * makes each frame last 1000 ms.
 */
package app.sprite2;

import android.graphics.Point;

import app.gl.Texture;
import sprite.Frame;
import sprite.SpriteAnimation;

public class SingleFrameSequence {

    static public SpriteAnimation create(Texture texture) {
        SpriteAnimation sequence = new SpriteAnimation(texture, 1, 1, 1, true);
        sequence.addFrame(new Frame(new Point(0, 0), new Point(0, 0)));
        return sequence;
    }

}
