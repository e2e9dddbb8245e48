/*
 * A colored block that never collides and reports no bounds or size; load creates its
 * shaded-square texture once, and draw renders it with the stored RGBA tint only while its fade-in
 * flag is set.
 */
package app.sprite;

import android.graphics.Point;

import app.gl.QuadRenderer;
import app.gl.ResourceTexture;

import com.torlazo.R;

/**
 * A simple colored rectangle.
 */
public class ShadedBlock extends StaticObject {

    /** The color */
    private final float[] tint;

    private ResourceTexture texture;

    /**
     * Instantiates a new shaded block.
     *
     * @param name the name
     * @param rgba the color
     */
    public ShadedBlock(String name, float[] rgba) {
        super(name, null, new Point(0, 0));
        // The caller's array is stored as is, so later changes to rgba show up in the next draw.
        tint = rgba;
        setSolid(false);
    }

    @Override
    public boolean hasBounds() {
        return false;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    void load() {
        if (texture == null)
            texture = new ResourceTexture(R.drawable.shaded_square);
    }

    @Override
    void draw(QuadRenderer r, Point offset, float mx, float my, boolean paused) {
        // Drawing needs load to have run first, since the texture starts out null.
        if(isFadeIn()) {
            r.render(texture, null, null, tint);
        }
    }
}
