/*
 * A StaticObject with no sprite whose collision shape is the rectangle from its position to
 * position plus size; it draws and loads nothing, and its width and height are read live from the
 * size Point.
 */
package app.sprite;

import android.graphics.Paint;
import android.graphics.Point;

import app.gl.QuadRenderer;

public class HighlightArea extends StaticObject {
    private final Paint paint = new Paint();
    private final Point size;

    private static Point[] cornersOf(Point size) {
        return new Point[]{
                new Point(0, 0),
                new Point(size.x, 0),
                new Point(size.x, size.y),
                new Point(0, size.y)};
    }

    public HighlightArea(String name, Point position, Point size) {
        // Example: size 20x10 gives the corners (0,0), (20,0), (20,10), (0,10).
        super(name, null, cornersOf(size), position);
        this.size = size;

        paint.setColor(0xFFFFFF00);
        paint.setAlpha(128);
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
    public void draw(QuadRenderer renderer, Point cameraPosition,
                     float scaleX, float scaleY,
                     boolean paused) {
    }

    @Override
    public void load() {
    }
}
