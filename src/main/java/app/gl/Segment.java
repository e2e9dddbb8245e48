package app.gl;

import java.util.Locale;

public class Segment {
    public double startX, startY, directionX, directionY;

    public Segment() {
        this.startX = 0.0;
        this.startY = 0.0;
        this.directionX = 0.0;
        this.directionY = 0.0;
    }

    public Segment(double startX, double startY, double directionX, double directionY) {
        this.startX = startX;
        this.startY = startY;
        this.directionX = directionX;
        this.directionY = directionY;
    }

    // Returns the fraction along the segment starting at 'c1' with direction 'c2'
    // at which it crosses the segment 'c3 -> c4'. Both ends are included.
    // If no intersection, the function returns 2.0.
    public static double segmentIntersection(
            double c1x, double c1y,
            double c2x, double c2y,
            double c3x, double c3y,
            double c4x, double c4y) {

        // Handle segment of 0 length.
        if (c2x == 0.0 && c2y == 0.0) return 2.0;

        // Cross product of direction c2 and c3->c4. Zero means parallel or collinear, and both
        // cases report no intersection.
        final double ab = (c4y - c3y) * (c2x) + (c3x - c4x) * (c2y);
        if (ab == 0) {
            return 2.0;
        }

        final double t0 = (c3x - c1x) * c2y - (c3y - c1y) * c2x;
        final double t1 = (c4y - c3y) * (c3x - c1x) + (c3x - c4x) * (c3y - c1y);

        // a is the fraction along c3->c4 and b the fraction along c1 plus c2. For example, c1
        // (0,0), c2 (2,0), c3 (1,-1), c4 (1,1) gives ab 4 and a = b = 0.5.
        final double a = t0 / ab;
        final double b = t1 / ab;
        if (a < 0.0 || a > 1.0 || b < 0.0 || b > 1.0)
            return 2.0;

        return b;
    }

    public double intersectionWith(double c0x, double c0y, double c1x, double c1y) {
        return segmentIntersection(
                startX, startY, directionX, directionY,
                c0x, c0y, c1x, c1y);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "(%.1f, %.1f) -> (%.1f, %.1f)", startX, startY, directionX, directionY);
    }
}
