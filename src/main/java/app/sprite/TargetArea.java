package app.sprite;

import android.graphics.Point;

import app.gl.QuadRenderer;

/**
 * A non-visible element used to select areas of the world for game logic.
 */
public class TargetArea extends Element {

    /** The size of the area in pixels */
    private final Point size;

    /**
     * Instantiates a new target area.
     *
     * @param name the name
     * @param position the position in world units
     * @param size the size in pixels
     */
    public TargetArea(String name, Point position, Point size) {
        super(name, position);
        // The Point is stored as given, so later changes to it resize the area.
        this.size = size;
    }

    /**
     * The area has bounds for game logic even though draw renders nothing.
     */
    @Override
    public boolean hasBounds() {
        return true;
    }

    @Override
    public int getHeight() {
        return size.y;
    }

    @Override
    public int getWidth() {
        return size.x;
    }

    @Override
    void load() {
        // nothing to load
    }

    @Override
    void draw(QuadRenderer renderer, Point offset, float mx, float my, boolean paused) {
        // invisible
    }

    /**
     * Determines if the given point is contained in the area.
     *
     * @param x the  x
     * @param y the  y
     * @return true, if successful
     */
    public boolean contains(double x, double y) {
        // All four edges are inclusive. With position (0,0) and size (10,10), the point (10,10) is
        // inside but (10.5,0) is not.
        if (x < position.x) return false;
        if (y < position.y) return false;
        if (x > position.x + size.x) return false;
        if (y > position.y + size.y) return false;
        return true;
    }
}
