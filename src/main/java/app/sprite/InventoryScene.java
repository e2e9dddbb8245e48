/*
 * Holds one level: each element sits in its own typed list for lookups and updates, and also in
 * one list sorted by priority for drawing, while a bounding rectangle grows to cover every element
 * that reports bounds. update advances chickens, then items, then countdowns, and then calls the
 * listener. Touches go to the slot strips first and otherwise to the DragHandler. Notifications
 * meant for the outside, such as game over or respawn, go through SceneCallbacks and are dropped
 * while none is set. load lets each element create its textures and then loads the drag handle.
 */
package app.sprite;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import app.gl.QuadRenderer;
import app.gl.Segment;
import com.torlazo.util.Vector2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Defines a set of space coordinates, with static objects and
 * over-imposed regions, to define the current level under play, and all its
 * interactable and display elements.
 */

public class InventoryScene {
    /**
     * onStart is called once, on the first update after a listener is set, and onUpdate at the end
     * of every update while one is set.
     */
    public interface SceneListener {
        void onStart(InventoryScene scene);

        void onUpdate(InventoryScene scene);
    }

    /**
     * Sorted by ElementComparator after every insertion; draw walks it from low to high priority,
     * so a strip at 1000 paints over a chicken at 10.
     */
    private final List<Element> elements = new ArrayList<Element>();
    private final List<Chicken> chickens = new ArrayList<Chicken>();
    private final List<StaticObject> items = new ArrayList<StaticObject>();
    private final List<SlotStrip> strips = new ArrayList<SlotStrip>();
    private final List<Countdown> countdowns = new ArrayList<Countdown>();
    private final List<TargetArea> checkpoints = new ArrayList<TargetArea>();
    /**
     * Added to screen coordinates to get world coordinates in findItemAt; hitCheckpoint does not
     * apply it.
     */
    private final Point cameraOffset = new Point(0, 0);
    /**
     * draw copies cameraOffset here once per frame and passes it to every element, so changes an
     * element makes to it don't reach cameraOffset.
     */
    private final Point cameraTemp = new Point(0, 0);
    private SceneListener listener = null;
    /**
     * Stays true once onStart has fired, even if the listener is replaced later.
     */
    private boolean listenerNotified = false;
    /**
     * True until the end of the first update, so code run during that update still sees
     * isFirstFrame() as true.
     */
    private boolean firstFrame = true;
    /**
     * Starts empty, and Rect.union on an empty Rect takes on the given box, so the first bounded
     * element sets it; after that it only grows.
     */
    private final Rect bounds = new Rect();
    private final DragHandler dragController;
    private final Vector2D tmpVector = new Vector2D();

    public InventoryScene(int cellSize) {
        this.dragController = new DragHandler(this, cellSize);
    }

    private void addElement(Element element) {
        elements.add(element);
        // The priority must already be set here; a later setPriority does not re-sort the list.
        Collections.sort(elements, new Element.ElementComparator());

        Point position = element.getPosition();

        if (element.hasBounds()) {
            // Example: an element at (10,20) sized 30x40 adds the box (10,20)-(40,60).
            bounds.union(position.x, position.y,
                    position.x + element.getWidth(),
                    position.y + element.getHeight());
        }
    }

    /**
     * Used when a strip took a touch while drag handling was to be ignored: it tells the
     * callbacks, then releases any drag.
     */
    private void dismiss() {
        if (callbacks != null) {
            callbacks.onDismiss();
        }
        dragController.release();
    }

    public void notifyEvent(String eventName) {
        if (callbacks != null) {
            callbacks.onEvent(eventName);
        }
    }

    /**
     * Null until setCallbacks; every notifier checks it, so events fired before then are lost.
     */
    private SceneCallbacks callbacks = null;

    /**
     * Only draggable items are tested, in insertion order, and the first hit wins. fullTest picks
     * containsPoint over contains.
     */
    public StaticObject findItemAt(double x, double y, boolean fullTest) {
        if (fullTest) {
            for (StaticObject item : items) {
                if (item.isDraggable()) {
                    if (item.containsPoint(x + cameraOffset.x,
                            y + cameraOffset.y)) {
                        return item;
                    }
                }
            }
        } else {
            for (StaticObject item : items) {
                if (item.isDraggable()) {
                    if (item.contains(x + cameraOffset.x, y + cameraOffset.y)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Strips are asked in the order they were added, and the first that consumes the event ends
     * the search. With ignoreDrag, a consumed event also dismisses, and any other event returns
     * false without reaching the drag handler.
     */
    public boolean onTouch(MotionEvent event, boolean ignoreDrag) {
        for (int i = 0, n = strips.size(); i < n; ++i) {
            SlotStrip strip = strips.get(i);
            if (strip.onTouch(event)) {
                if (ignoreDrag) {
                    dismiss();
                }
                return true;
            }
        }
        return ignoreDrag ? false : dragController.onTouch(event);
    }

    public void draw(QuadRenderer renderer, float scaleX,
                     float scaleY, boolean paused) {
        cameraTemp.set(cameraOffset.x, cameraOffset.y);
        for (int i = 0, n = elements.size(); i < n; ++i) {
            Element item = elements.get(i);
            item.draw(renderer, cameraTemp, scaleX, scaleY, paused);
        }
        // The drag handler draws after all elements, so what it draws appears above them.
        dragController.draw(renderer, scaleX, scaleY);
    }

    public void setListener(SceneListener listener) {
        this.listener = listener;
    }

    public void setCallbacks(SceneCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setCameraOffset(int x, int y) {
        cameraOffset.set(x, y);
    }

    public void update(long timeDelta) {

        // The levelStarts event goes out before anything moves on the first frame.
        if (firstFrame) {
            notifyEvent("levelStarts");
        }

        // n is read once per loop, so entries appended during these updates wait for the next
        // frame.
        for (int i = 0, n = chickens.size(); i < n; ++i) {
            Chicken chicken = chickens.get(i);
            chicken.update(timeDelta, this);
        }

        for (int i = 0, n = items.size(); i < n; ++i) {
            StaticObject item = items.get(i);
            item.advance(timeDelta, this);
        }

        for (int i = 0, n = countdowns.size(); i < n; ++i) {
            Countdown countdown = countdowns.get(i);
            countdown.update(timeDelta, this);
        }

        if (listener != null) {
            if (!listenerNotified) {
                listener.onStart(this);
                listenerNotified = true;
            }
            listener.onUpdate(this);
        }

        firstFrame = false;
    }

    public void addCheckpoint(TargetArea checkpoint) {
        checkpoints.add(checkpoint);
        addElement(checkpoint);
    }

    public void addChicken(Chicken chicken) {
        chickens.add(chicken);
        addElement(chicken);
    }

    public void addStrip(SlotStrip strip) {
        // The strip needs the drag controller before any touch, because dragging a slot out of it
        // starts a drag there.
        strip.setDragController(dragController);
        strips.add(strip);
        addElement(strip);
    }

    public void addItem(StaticObject item) {
        items.add(item);
        addElement(item);
    }

    public void addCountdown(Countdown countdown) {
        countdowns.add(countdown);
        addElement(countdown);
    }

    public void notifyRespawn(int x, int y) {
        if (callbacks != null) {
            callbacks.onRespawn(x, y);
        }
    }

    /**
     * Bounds are not shrunk, and the item stays in checkpoints or other lists it was added to.
     */
    public void removeItem(StaticObject item) {
        items.remove(item);
        elements.remove(item);
    }

    public void notifyGameOver(boolean success) {
        if (callbacks != null) {
            callbacks.onGameOver(success);
        }
    }

    public void finish() {
        if (callbacks != null) {
            callbacks.onFinish();
        }
        dragController.release();
    }

    public Rect getBounds() {
        return bounds;
    }

    public DragHandler getDragController() {
        return dragController;
    }

    /**
     * Returns a new list of every chicken with that name in insertion order, empty when none
     * matches.
     */
    public List<Chicken> findChickens(String name) {
        List<Chicken> output = new ArrayList<Chicken>();
        Iterator<Chicken> iterator = chickens.iterator();
        while (iterator.hasNext()) {
            Chicken element = iterator.next();
            if (element.getName().equals(name)) {
                output.add(element);
            }
        }
        return output;
    }

    public SlotStrip findStrip(String name) {
        for (SlotStrip element : strips) {
            if (element.getName().equals(name)) {
                return element;
            }
        }
        return null;
    }

    /**
     * Searches the priority-sorted list, so among elements sharing a name the one with the lowest
     * priority is returned; null when none matches.
     */
    public Element findElement(String name) {
        for (Element element : elements) {
            if (element.getName().equals(name)) {
                return element;
            }
        }
        return null;
    }

    public Point getCameraOffset() {
        return cameraOffset;
    }

    public StaticObject findItem(String name) {
        for (StaticObject item : items) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    public List<StaticObject> findItems(String name) {
        List<StaticObject> output = new ArrayList<StaticObject>();
        Iterator<StaticObject> iterator = items.iterator();
        while (iterator.hasNext()) {
            StaticObject element = iterator.next();
            if (element.getName().equals(name)) {
                output.add(element);
            }
        }
        return output;
    }

    /**
     * Box test on position, width and height, relative to item. Overlappable and non-solid items are
     * skipped, and only the first overlap is reported. overlap gets the intersection in world
     * coordinates. Example: item at (0,0) 10x10, other at (6,4) 10x10 gives (6,4,10,10).
     */
    public boolean findOverlap(StaticObject item, Rect overlap) {
        for (StaticObject other : items) {

            if (item == other) {
                continue;
            }

            if (other.canOverlap() || !other.isSolid()) {
                continue;
            }

            int relativeX = other.getPosition().x - item.getPosition().x;
            int relativeY = other.getPosition().y - item.getPosition().y;

            int rightX = relativeX + other.getWidth();
            int bottomY = relativeY + other.getHeight();

            // The strict comparisons mean shared edges don't count: an item 10 wide at x 0 and
            // another at x 10 give relativeX 10, which is not below 10.
            boolean collision = relativeX < item.getWidth() &&
                    relativeY < item.getHeight() &&
                    rightX > 0 && bottomY > 0;

            if (collision) {
                if (overlap != null) {
                    // Each side is clipped to the item's box, then moved back to world coordinates
                    // by adding the item's position.
                    overlap.left = item.getPosition().x + Math.max(0,
                            relativeX);
                    overlap.top = item.getPosition().y + Math.max(0,
                            relativeY);
                    overlap.right = item.getPosition().x + Math.min(item
                            .getWidth(), rightX);
                    overlap.bottom = item.getPosition().y + Math.min(item
                            .getHeight(), bottomY);
                }
                return true;
            }
        }
        return false;
    }

    public Countdown findCountdown(String name) {
        for (Countdown countdown : countdowns) {
            if (countdown.getName().equals(name)) {
                return countdown;
            }
        }
        return null;
    }

    /**
     * Each element creates its textures here; SlotStrip only gets its background in its load, so
     * this runs before draw.
     */
    public void load() {
        final int n = elements.size();
        for (int i = 0; i < n; ++i) {
            elements.get(i).load();
        }
        dragController.loadHandle();
    }

    /**
     * Unlike findItemAt, every item is tested whatever its draggable flag, and the coordinates are
     * used as given, without the camera offset.
     */
    public boolean containsItemAt(double worldX, double worldY) {
        for (StaticObject item : items) {
            if (item.containsPoint(worldX, worldY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the item with the smallest collision value below 2. Each better hit copies its vector
     * into the Vector2 from getNormal. Without allowcontained, items containing the segment
     * start are skipped.
     */
    public boolean pickNearest(Segment trajectory, Motion motion,
                               boolean allowcontained) {
        // 2 marks no hit, so only sweepCollision results below it can be picked. Example: results
        // 0.7 then 0.3 pick the second, and a later 0.5 is ignored.
        double nearest = 2;
        final Vector2D normal = motion.getNormal();
        final int n = items.size();
        int picked = -1;

        for (int i = 0; i < n; ++i) {
            final StaticObject target = items.get(i);
            double collision = target.sweepCollision(trajectory, tmpVector);
            if (collision < nearest) {
                if (allowcontained || !target.containsPoint(
                        trajectory.startX, trajectory.startY)) {
                    nearest = collision;
                    // tmpVector is shared and overwritten for each item, hence the copy into
                    // normal on each better hit.
                    normal.set(tmpVector.x, tmpVector.y);
                    picked = i;
                }
            }
        }

        // On a miss the motion is left unchanged, normal included.
        if (nearest < 2) {
            motion.setFraction(nearest);
            motion.setTarget(items.get(picked));
            return true;
        } else {
            return false;
        }
    }

    /**
     * The point goes to each checkpoint as given, and the first checkpoint containing it returns
     * true; with no checkpoints the answer is false.
     */
    public boolean hitCheckpoint(int x, int y) {
        for (int index = 0, n = checkpoints.size(); index < n; ++index) {
            TargetArea checkpoint = checkpoints.get(index);
            if (checkpoint.contains(x, y)) {
                return true;
            }
        }

        return false;
    }

    public boolean isFirstFrame() {
        return firstFrame;
    }
}
