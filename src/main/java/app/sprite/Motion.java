package app.sprite;

import com.torlazo.util.Vector2D;

/** Information about an object's instantaneous motion. */
public class Motion {

    /** Movement speed. */
    private double speed = 2;

    /** Target object, if any. */
    private StaticObject target = null;

    /** Movement direction. */
    private final Vector2D velocity = new Vector2D();

    /** Instantiates a new motion. */
    public Motion() {}

    /**
     * Gets the speed.
     *
     * @return the speed
     */
    public double getSpeed() {
        // Defaults to 2 until setSpeed is called.
        return speed;
    }

    /**
     * Gets the velocity.
     *
     * @return the velocity
     */
    public Vector2D getVelocity() {
        // Returns the live vector, so callers change the velocity in place.
        return velocity;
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
     * Sets the speed.
     *
     * @param speed the new speed
     */
    public void setSpeed(double speed) {
        this.speed = speed;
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
