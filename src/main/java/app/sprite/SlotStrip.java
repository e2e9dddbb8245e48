/*
 * Shows a horizontal row of inventory slots over a translucent background and turns touches on it
 * into drags. Each Slot keeps a stock count and the template (sprite, collision shape, flags,
 * overlay) for the StaticObjects it hands out. A press on a stocked slot selects it. Moving
 * outside the strip takes one object from that slot and hands it to the DragHandler with a
 * listener that puts one back into stock on release, while moving inside scrolls the row when it
 * is wider than the strip. setDragController and load have to run before touches and drawing;
 * InventoryScene.addStrip and InventoryScene.load call them.
 */
package app.sprite;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import app.gl.QuadRenderer;
import app.gl.ResourceTexture;
import app.gl.Texture;
import com.torlazo.R;
import sprite.SpriteAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a strip of slots used by the inventory.
 */
public class SlotStrip extends Element {
    /**
     * Sizes, offsets and scrollOffset share the units of position; they are multiplied by the
     * scale factors only when drawing.
     */
    private final int width;
    private final int height;
    /**
     * Built once in the constructor from the position and size at that time; touch tests use it.
     */
    private final Rect bounds;
    private final int offsetX;
    private final int marginY;
    private final int spacing;
    /**
     * Each slot is drawn as a square of this side and repeats every slotHeight + spacing; e.g.
     * height 64 and marginY 8 give 48, and spacing 8 gives a pitch of 56.
     */
    private final int slotHeight;
    /**
     * onTouch keeps this within 0..(offsetX + slot count * (slotHeight + spacing) - width) and
     * changes it only while scrolling is on.
     */
    private int scrollOffset;

    /**
     * One stock of identical objects: the count goes down in take and up in restock, and the other
     * fields are the template copied onto each taken object.
     */
    static class Slot {
        private final String name;
        private final SpriteAnimation sprite;
        private final Point[] shape;
        private final Point offset;
        private final SpriteAnimation overlay;
        private final Point overlayOffset;
        private final boolean draggable;
        private final boolean canOverlap;
        private final int priority;
        private final Texture icon;
        private int count = 0;
        private Texture digitsImage;
        private Texture timesIcon;

        Slot(String name, Texture icon, SpriteAnimation sprite, Point[] shape,
             Point offset, boolean draggable, boolean canOverlap, int priority,
             int count, SpriteAnimation overlay, Point overlayOffset) {
            this.name = name;
            this.sprite = sprite;
            this.overlay = overlay;
            this.overlayOffset = overlayOffset;
            this.shape = shape;
            this.offset = offset;
            this.draggable = draggable;
            this.canOverlap = canOverlap;
            this.priority = priority;
            this.icon = icon;
            this.count = count;
        }

        /**
         * Returns null when the stock is empty. The offset is copied so no two taken objects share
         * one Point. draggable goes to setDraggable, which findItemAt requires, and canOverlap goes
         * to setCanOverlap, which findOverlap skips.
         */
        StaticObject take() {
            if (count > 0) {
                --count;
                Point resultOffset = offset != null ? new Point(offset) :
                        new Point();

                StaticObject item = new StaticObject(name, sprite, shape, resultOffset);
                item.setDraggable(draggable);
                item.setCanOverlap(canOverlap);
                item.setPriority(priority);

                if (overlay != null) {
                    item.setOverlay(overlay, overlayOffset);
                }

                return item;
            } else {
                return null;
            }
        }

        int getCount() {
            return count;
        }

        /**
         * Each call creates new textures for the times sign and the digits, which draw puts next
         * to the icon.
         */
        void loadTextures() {
            timesIcon = new ResourceTexture(R.drawable.xtimes);
            digitsImage = new ResourceTexture(R.drawable.numbers);
        }

        /**
         * x, y, width and height are in unscaled strip units; the scale factors are applied only
         * to the final rectangles.
         */
        void draw(QuadRenderer renderer, float x, float y, float width,
                  float height, float scaleX, float scaleY) {

            int textureWidth = icon.getWidth();
            int textureHeight = icon.getHeight();

            float[] destination = new float[]{x, y, width, height};

            // Fits the icon inside the box, keeping its aspect ratio, and centres it on the short
            // axis. Example: an icon 64x32 in a 48x48 box gives delta 48 - 32*48/64 = 24, so y
            // moves down 12 and the height becomes 24.
            if (textureWidth > textureHeight) {
                float delta = height - (textureHeight * width / textureWidth);
                destination[1] += delta / 2;
                destination[3] -= delta;
            } else {
                float delta = width - (textureWidth * height / textureHeight);
                destination[0] += delta / 2;
                destination[2] -= delta;
            }

            // Even indices (x, width) scale by scaleX and odd ones (y, height) by
            // scaleY.
            for (int i = 0; i < 4; ++i) {
                if (i % 2 == 0) {
                    destination[i] *= scaleX;
                } else {
                    destination[i] *= scaleY;
                }
            }

            // A stocked slot draws its icon at alpha 0.75, an empty one at 0.25.
            if (count > 0) {
                renderer.render(icon, null, destination, activeTint);
            } else {
                renderer.render(icon, null, destination, dimTint);
            }

            // The times sign and the count sit at the box's top-left corner, not at the fitted
            // icon's; the digits start 12.8 units to the right.
            float[] timesDestination = new float[]{
                    x * scaleX,
                    y * scaleY,
                    16 * scaleX,
                    16 * scaleY};
            renderer.render(timesIcon, null, timesDestination, null);

            float[] numberDestination = new float[]{
                    (x + 0.8f * 16) * scaleX,
                    y * scaleY,
                    12 * scaleX,
                    16 * scaleY};
            renderer.renderNumber(digitsImage, numberDestination, null, count);
        }

        /**
         * Called from the release listener set up in onTouch, returning one taken object to stock.
         */
        void restock() {
            ++count;
        }

        private static final float[] activeTint = new float[]{1, 1, 1, .75f};
        private static final float[] dimTint = new float[]{1, 1, 1, .25f};
    }

    private Texture background;
    /**
     * slotsByName only guards against duplicate names; slots keeps display order, which also gives
     * each slot its index for touches.
     */
    private final Map<String, Slot> slotsByName = new HashMap<String, Slot>();
    private final List<Slot> slots = new ArrayList<Slot>();
    /**
     * -1 when no stocked slot is held; otherwise the index of the slot pressed on ACTION_DOWN,
     * until a drag starts or the touch ends.
     */
    private int pressedIndex = -1;
    /**
     * Tracks whether the current touch still belongs to the strip, so its later MOVE and UP events
     * are consumed.
     */
    private boolean pressed = false;
    private int lastTouchX = 0;
    private boolean scrolling = false;
    private DragHandler dragController;

    public SlotStrip(String name, Point position, int width, int height,
                     int offsetX, int marginY, int spacing) {
        super(name, position);
        // Priority 1000 sorts the strip after lower-priority elements, so it is drawn above them.
        setPriority(1000);

        this.width = width;
        this.height = height;

        this.bounds = new Rect(position.x, position.y,
                position.x + width,
                position.y + height);

        this.scrollOffset = 0;
        this.offsetX = offsetX;
        this.marginY = marginY;
        this.spacing = spacing;
        this.slotHeight = (height - 2 * marginY);
    }

    @Override
    public boolean hasBounds() {
        // False keeps the strip out of the scene's bounds, so it has no effect on camera clamping
        // in InventoryBuilder.centerOn.
        return false;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    void load() {
        // The background is created only once, while slot textures are created again on every
        // load.
        if (background == null) {
            background = new ResourceTexture(R.drawable.shaded_square);
        }
        for (int i = 0, n = slots.size(); i < n; ++i) {
            slots.get(i).loadTextures();
        }
    }

    @Override
    void draw(QuadRenderer renderer, Point cameraPosition, float scaleX,
              float scaleY, boolean paused) {

        // Uses position without the camera offset, so the strip is drawn in the same place
        // whatever the camera offset.
        float backgroundFrame[] = new float[]{
                position.x * scaleX,
                position.y * scaleY,
                width * scaleX,
                height * scaleY};

        // Draw 25% opaque background:
        renderer.render(background, null, backgroundFrame,
                new float[]{1, 1, 1, .25f});

        for (int i = 0, n = slots.size(); i < n; ++i) {
            Slot slot = slots.get(i);
            // Slot i's left edge is position.x + offsetX + i * pitch - scrollOffset; e.g. offsetX
            // 10, pitch 56 and scrollOffset 20 put slot 2 at position.x + 102.
            slot.draw(renderer, position.x + offsetX + (slotHeight + spacing) * i
                    - scrollOffset, position.y + marginY,
                    slotHeight, height - 2 * marginY,
                    scaleX, scaleY);
        }
    }

    void addSlot(String name, Texture icon, SpriteAnimation sprite,
                 Point[] shape, Point offset, boolean draggable,
                 boolean canOverlap, int priority, int count,
                 SpriteAnimation overlay, Point overlayOffset) {
        // Duplicate names are rejected before anything is stored.
        if (slotsByName.containsKey(name)) {
            throw new RuntimeException("Duplicated inventory slot: " + name);
        }
        Slot slot = new Slot(name, icon, sprite, shape, offset, draggable,
                canOverlap, priority, count, overlay, overlayOffset);

        slotsByName.put(name, slot);
        slots.add(slot);

        // Total width is offsetX plus each slot with its spacing. It is recomputed on every add,
        // so scrolling switches on once the slots outgrow the strip.
        scrolling = offsetX + slots.size() * (slotHeight + spacing) > width;
    }

    public int totalCount() {
        int total = 0;
        for (int i = 0, n = slots.size(); i < n; ++i) {
            total += slots.get(i).getCount();
        }
        return total;
    }

    public int countOf(String name) {
        int total = 0;
        for (int i = 0, n = slots.size(); i < n; ++i) {
            if (slots.get(i).name.equals(name)) {
                total += slots.get(i).getCount();
            }
        }
        return total;
    }

    public boolean onTouch(MotionEvent event) {
        // Event coordinates are compared directly with bounds and position, with no camera offset.
        int x = (int) event.getX(), y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (bounds.contains(x, y)) {
                    // Maps the touch to a slot index. Example: position.x 0, offsetX 10,
                    // scrollOffset 0, pitch 56 and x 75 give stripOffset 65 and index 1.
                    int stripOffset = x - position.x - offsetX + scrollOffset;
                    int index = stripOffset / (slotHeight + spacing);

                    // stripOffset < 0 is tested on its own because integer division truncates
                    // toward zero, so -5 / 56 would still give slot 0.
                    if (stripOffset < 0 || index < 0 || index >= slots.size() ||
                            slots.get(index).getCount() <= 0) {
                        pressedIndex = -1;
                    } else {
                        pressedIndex = index;
                    }
                    pressed = pressedIndex >= 0;
                    lastTouchX = x;
                    // A press that selects no stocked slot returns false, which lets
                    // InventoryScene offer the event elsewhere.
                    return pressed;
                } else {
                    return false;
                }

            case MotionEvent.ACTION_MOVE:

                if (pressedIndex >= 0) {
                    // Leaving the strip with a slot held takes exactly one object, because
                    // pressedIndex is cleared right after.
                    if (!bounds.contains(x, y)) {
                        final Slot slot = slots.get(pressedIndex);
                        final StaticObject stone = slot.take();

                        if (stone != null) {
                            // The listener keeps this slot, so its stock is refilled when the drag
                            // handler reports a release.
                            dragController.beginDrag(stone, x, y, true,
                                    new DragHandler.DragListener() {
                                        @Override
                                        public void onRelease() {
                                            slot.restock();
                                        }
                                    });
                        } else {
                            Log.e("TorlaZo",
                                    "Trying to drag non available object");
                        }
                        pressedIndex = -1;
                        pressed = false;
                    }

                    if (scrolling) {
                        // Moving the finger right lowers scrollOffset; e.g. lastTouchX 100 and x
                        // 120 subtract 20, and the result is then clamped to 0..maxOffset.
                        scrollOffset -= x - lastTouchX;

                        if (scrollOffset < 0) {
                            scrollOffset = 0;
                        }
                        // scrolling is true only when the slots' total width > width, so
                        // maxOffset is positive here.
                        int maxWidth = offsetX + slots.size() * (slotHeight + spacing);
                        int maxOffset = maxWidth - this.width;
                        if (scrollOffset > maxOffset) {
                            scrollOffset = maxOffset;
                        }
                        lastTouchX = x;
                    }
                    return true;
                } else {
                    // Once a press moves outside the strip it stops being tracked, and later
                    // events of that touch return false.
                    if (pressed) {
                        pressed = bounds.contains(x, y);
                    }
                    return pressed;
                }

            case MotionEvent.ACTION_UP:
                boolean returnValue;
                // UP ends the touch either way; it is consumed if a slot was still held or the
                // touch was still tracked.
                if (pressedIndex >= 0) {
                    pressedIndex = -1;
                    pressed = false;
                    returnValue = true;
                } else {
                    returnValue = pressed;
                    pressed = false;
                }
                return returnValue;

            default:
                return false;
        }
    }

    /**
     * Set by InventoryScene.addStrip; onTouch uses it once an object is dragged out.
     */
    void setDragController(DragHandler dragController) {
        this.dragController = dragController;
    }
}
