package sprite;

import android.graphics.Point;

/**
 * offset is subtracted from the draw position. positionDelta is added to the animation's position
 * delta when this frame is entered.
 */
public class Frame {
    final Point offset;
    private final Point positionDelta;

    public Frame(Point offset, Point positionDelta) {
        this.offset = offset;
        this.positionDelta = positionDelta;
    }

    public Point getPositionDelta() {
        return this.positionDelta;
    }
}
