package app.sprite;

import com.torlazo.util.Vector2D;

/** Information about an object's instantaneous motion. */
public class Motion {

    /** Fraction of the probe travelled before the hit. */
    private double fraction = 2;

    /** Target object, if any. */
    private StaticObject target = null;

    /** Normal of the surface hit. */
    private final Vector2D normal = new Vector2D();

    /** Instantiates a new motion. */
    public Motion() {}

    /**
     * Gets the fraction.
     *
     * @return the fraction
     */
    public double getFraction() {
        // Defaults to 2 until setFraction is called.
        return fraction;
    }

    /**
     * Gets the normal.
     *
     * @return the normal
     */
    public Vector2D getNormal() {
        // Returns the live vector, so callers change the normal in place.
        return normal;
    }

    /**
     * Gets the target.
     *
     * @return the target
     */
    public StaticObject getTarget() {
        // Null means there is no target.
        return target;
    }

    /**
     * Sets the fraction.
     *
     * @param fraction the new fraction
     */
    public void setFraction(double fraction) {
        this.fraction = fraction;
    }

    /**
     * Sets the target.
     *
     * @param target the new target
     */
    public void setTarget(StaticObject target) {
        this.target = target;
    }
}
