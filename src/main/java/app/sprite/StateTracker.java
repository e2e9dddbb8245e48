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

    /** The tag. */
    private String tag = null;

    /** The events. */
    private final Set<String> events = new HashSet<>();

    /** The edge crossed. */
    private Edge edgeListener = null;

    /** The last Facing. */
    private String fromState = null;

    /** The current facing. */
    private String toState = null;

    /** The edge trigger. */
    private String edgeTrigger = null;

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
     * Returns true when the given value matches the edge trigger.
     *
     * @param value the value
     * @return true, if is edge trigger
     */
    public boolean isEdgeTrigger(String value) {
        // Comparing value to the field means an unset field gives false, but a null value throws.
        return value.equals(edgeTrigger);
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
     * Returns true when the given value matches the tag.
     *
     * @param value the value
     * @return true, if successful
     */
    public boolean hasTag(String value) {
        // Only one tag is held; each setTag replaces the last.
        return value.equals(tag);
    }

    /**
     * Clears the state.
     */
    void reset() {
        // Chicken.update calls this before advancing the animation and running the behavior, so
        // everything here describes a single update.
        tag = null;
        events.clear();
        edgeListener = null;
        fromState = null;
        toState = null;
        edgeTrigger = null;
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
     * Sets the edge trigger.
     *
     * @param currentFacing the new edge trigger
     */
    void setEdgeTrigger(String currentFacing) {
        edgeTrigger = currentFacing;
    }

    /**
     * Sets the edge listener.
     *
     * @param edge the new edge listener
     */
    public void setEdgeListener(Edge edge) {
        edgeListener = edge;
    }

    /**
     * Sets the tag.
     *
     * @param value the new tag
     */
    public void setTag(String value) {
        tag = value;
    }
}
