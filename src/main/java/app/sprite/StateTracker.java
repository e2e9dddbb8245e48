package app.sprite;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the state of an entity.
 */
public class StateTracker {

    /**
     * The List of possible edges.
     */
    public enum Edge {

        /** top edge of world */
        TOP,
        /** The bottom edge of world */
        BOTTOM,
        /** The left edge of world */
        LEFT,
        /** The right edge of world */
        RIGHT}

    /** The name of the object stood on. */
    private String standingOn = null;

    /** The events. */
    private final Set<String> events = new HashSet<>();

    /** The edge crossed. */
    private Edge exitEdge = null;

    /** The last Facing. */
    private String fromState = null;

    /** The current facing. */
    private String toState = null;

    /** The facing whose animation finished. */
    private String animationFinished = null;

    /**
     * Adds an event to the event set.
     *
     * @param event the event
     */
    public void addEvent(String event) {
        // Events form a set, so adding the same event twice records it once.
        events.add(event);
    }

    /**
     * Returns true when the animation of the given facing finished.
     *
     * @param value the value
     * @return true, if that animation finished
     */
    public boolean isAnimationFinished(String value) {
        // Comparing value to the field means an unset field gives false, but a null value throws.
        return value.equals(animationFinished);
    }

    /**
     * Returns true when the last facing matches the given facing.
     *
     * @param value the value
     * @return true, if is from
     */
    public boolean isFrom(String value) {
        return value.equals(fromState);
    }

    /**
     * Returns true to indicate the current facing matches the given facing.
     *
     * @param value the facing
     * @return true, if is to
     */
    public boolean isTo(String value) {
        return value.equals(toState);
    }

    /**
     * Returns true if the event is in the event set.
     *
     * @param event the event
     * @return true, if successful
     */
    public boolean hasEvent(String event) {
        return events.contains(event);
    }

    /**
     * Returns true when the given value matches the object stood on.
     *
     * @param value the value
     * @return true, if successful
     */
    public boolean isStandingOn(String value) {
        // Only one object is held; each setStandingOn replaces the last.
        return value.equals(standingOn);
    }

    /**
     * Clears the state.
     */
    void reset() {
        // Chicken.update calls this before advancing the animation and running the behavior, so
        // everything here describes a single update.
        standingOn = null;
        events.clear();
        exitEdge = null;
        fromState = null;
        toState = null;
        animationFinished = null;
    }

    /**
     * Sets the transition.
     *
     * @param from the from
     * @param to the to
     */
    void setTransition(String from, String to) {
        // Only the latest transition is kept; another setFacing in the same update overwrites this
        // one.
        fromState = from;
        toState = to;
    }

    /**
     * Sets the facing whose animation finished.
     *
     * @param currentFacing the facing whose animation finished
     */
    void setAnimationFinished(String currentFacing) {
        animationFinished = currentFacing;
    }

    /**
     * Sets the edge crossed.
     *
     * @param edge the new edge crossed
     */
    public void setExitEdge(Edge edge) {
        exitEdge = edge;
    }

    /**
     * Sets the object stood on.
     *
     * @param value the new object stood on
     */
    public void setStandingOn(String value) {
        standingOn = value;
    }
}
