package sprite;

import android.graphics.Point;

/**
 * offset is subtracted from the draw position. size is added to the animation's position when this
 * frame is entered.
 */
public class Frame {
    final Point offset;
    private final Point size;

    public Frame(Point offset, Point size) {
        this.offset = offset;
        this.size = size;
    }

    public Point getSize() {
        return this.size;
    }
}
