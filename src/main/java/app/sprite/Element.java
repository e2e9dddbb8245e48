/*
 * Base for anything placed in a scene: it keeps a name, a position Point and a draw-order
 * priority, and subclasses supply size, bounds, texture loading and drawing. The constructor
 * stores the caller's Point as it is, so setPosition changes it in place and getPosition hands out
 * that same object. InventoryScene sorts its element list with ElementComparator, so priority
 * decides drawing order.
 */
package app.sprite;

import android.graphics.Point;

import app.gl.QuadRenderer;

import java.util.Comparator;

public abstract class Element {
    final Point position;
    private int priority = 0;
    private final String name;

    private int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public Point getPosition() {
        return position;
    }

    public void setPosition(int x, int y) {
        position.set(x, y);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public abstract boolean hasBounds();

    abstract void draw(QuadRenderer renderer, Point cameraOffset,
                       float scaleX, float scaleY, boolean paused);

    abstract void load();

    public abstract int getWidth();

    public abstract int getHeight();

    Element(String name, Point position) {
        this.position = position;
        this.name = name;
    }

    /**
     * Orders by ascending priority and splits ties by the difference of hash codes; a null on
     * either side counts as equal.
     */
    public static class ElementComparator implements Comparator<Element> {
        @Override
        public int compare(Element first, Element second) {
            if (first == null || second == null) {
                return 0;
            }
            int priorityDelta = first.getPriority() - second.getPriority();
            if (priorityDelta != 0) {
                return priorityDelta;
            } else {
                return first.hashCode() - second.hashCode();
            }
        }
    }
}
