/*
 * Hands out copies of a lazily built one-frame looping animation with offset (26, 30); advance
 * keeps wrapping index 0 to 0 every 33 ms.
 */
package app.sprite2;

import android.graphics.Point;

import app.gl.Texture;
import sprite.Frame;
import sprite.SpriteAnimation;

public class Still26x30Sequence {
    private static SpriteAnimation cached;

    public static SpriteAnimation get(Texture texture) {
        if (cached == null) {
            cached = new SpriteAnimation(texture, 1, 1, 30, true);
            cached.addFrame(new Frame(new Point(26, 30), new Point(0, 0)));
        }
        return cached.copy();
    }
}
