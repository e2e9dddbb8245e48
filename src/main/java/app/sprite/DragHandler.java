package app.sprite;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import app.gl.QuadRenderer;
import app.gl.ResourceTexture;
import app.gl.Texture;
import com.torlazo.util.Vector2D;

import com.torlazo.R;

import view.ViewportController;

/**
 * Handles dragging items around the world.
 */
public class DragHandler {

    /** drag indicator handle drawing supplies */
    private Texture handle;

    /** The drag paint. */
    private final Paint dragPaint = new Paint();

    /** The sprite the user is dragging. */
    private StaticObject dragged = null;

    /** The grab point. */
    private final Point grabPoint = new Point(0, 0);

    /** The grab position of the finger on the sprite */
    private final Vector2D anchor = new Vector2D();

    /** An object reused to hold boundary rectangles. */
    private final Rect bounds = new Rect();

    /**
     * snap divides by this, so it must not be zero.
     */
    private int gridSize;

    /** drag overall validity indicators and cached UI elements */
    private final Paint validPaint = new Paint();

    private final Paint invalidPaint = new Paint();

    /** The drag listener */
    private DragListener dragListener = null;

    /** The dragged item was newly added and is removed when the drag is reverted */
    private boolean removeOnRelease = false;

    private ViewportController scrollHandler = null;

    /**
     * Notified when a drag is released.
     */
    public interface DragListener {

        /**
         * On release.
         */
        void onRelease();
    }

    private final float[] invalidTint = new float[]{1.0f, 0, 0, 0.75f};
    private final float[] validTint = new float[]{0, .5f, 0, 0.3f};

    /**
     * The world on which this conducts dragging.
     */
    private final InventoryScene world;

    public DragHandler(InventoryScene world, int gridSize) {

        this.world = world;

        dragPaint.setColor(Color.RED);
        dragPaint.setAlpha(96);

        // green valid placement indicator
        validPaint.setColor(Color.rgb(0, 128, 0));
        validPaint.setAlpha(50);
        validPaint.setAntiAlias(true);

        // invalid
        invalidPaint.setColor(Color.RED);
        invalidPaint.setAlpha(100);
        invalidPaint.setAntiAlias(true);

        this.gridSize = gridSize;
    }

    /**
     * Snaps to the nearest grid line.
     *
     * @param x the x
     * @return the int
     */
    private int snap(int x) {
        // Rounds half up to a grid multiple. With grid 64, 95 becomes 64 and 96 becomes 128.
        // Integer division truncates toward zero, so -40 becomes 0.
        return ((x + gridSize / 2) / gridSize) * gridSize;
    }

    /**
     * Picks the item under the given point.
     *
     * @param x the x
     * @param y the y
     * @return true, if successful
     */
    private boolean pick(double x, double y) {
        StaticObject item = world.findItemAt(x, y, false);
        // Only draggable items can be dragged. A miss also clears any previous dragged item.
        if (item == null || !item.isDraggable())
            item = null;
        dragged = item;
        if (dragged == null) return false;

        // record the grab point to detect reverts
        grabPoint.x = item.getPosition().x;
        grabPoint.y = item.getPosition().y;

        return true;
    }

    /**
     * Draw the sprite.
     *
     * @param r      the r
     * @param item   the item
     * @param mx     the mx
     * @param my     the my
     * @param tint   the tint
     */
    private void drawSprite(QuadRenderer r, StaticObject item, float mx, float my, float[] tint) {
        int left = item.getPosition().x - world.getCameraOffset().x;
        int top = item.getPosition().y - world.getCameraOffset().y;

        float[] rect = new float[]{
                0,
                top * my,
                1,
                item.getHeight() * my};
        r.render(this.handle, null, rect, tint);

        rect[0] = left * mx;
        rect[1] = 0;
        rect[2] = item.getWidth() * mx;
        rect[3] = 1;

        r.render(this.handle, null, rect, tint);
    }

    /**
     * Determines whether the item is inside the world bounds.
     *
     * @param item the item
     * @return true, if successful
     */
    private boolean isInside(StaticObject item) {
        // Allows 64 pixels of overhang on every side, whatever the grid size. With area.right 640,
        // an item spanning x 650 to 700 still fits.
        Rect area = world.getBounds();
        Point p = item.getPosition();
        if (p.x < (area.left - 64)) return false;
        if (p.y < (area.top - 64)) return false;
        if ((p.x + item.getWidth()) > (area.right + 64)) return false;
        return p.y + item.getHeight() <= area.bottom + 64;
    }


    /**
     * Releases the dragged item, reverting or discarding it.
     */
    public void release() {

        // The listener sets the final position; without one, the item returns to its grab point.
        if (dragged == null) return;

        // let the listener handle the release
        if (dragListener != null)
            dragListener.onRelease();
        else {
            // otherwise revert to the grab point
            dragged.getPosition().x = grabPoint.x;
            dragged.getPosition().y = grabPoint.y;
        }

        // remove items meant to be discarded
        if (removeOnRelease)
            world.removeItem(dragged);

        removeOnRelease = false;
        dragListener = null;
        dragged.setTranslucent(false);
        dragged.setSolid(true);
        dragged = null;
    }

    /**
     * Load.
     */
    public void loadHandle() {
        if (handle == null)
            handle = new ResourceTexture(R.drawable.shaded_square);
    }

    /**
     * On touch.
     *
     * @param event the event
     * @return true, if successful
     */
    public boolean onTouch(MotionEvent event) {

        String message = null;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Returning false lets the touch pass on when nothing draggable is under the finger.
                if (!pick(event.getX(), event.getY()))
                    return false;
                anchor.set(event.getX(), event.getY());
                message = "start_dragging_existing_" + dragged.getName();
                break;

            case MotionEvent.ACTION_MOVE:

                // only move if we have an item
                if (dragged == null)
                    return false;

                // set the dragging position.
                // note: it's important to subtract the anchor from current position.

                int dx = (int) (event.getX() - anchor.x);
                int dy = (int) (event.getY() - anchor.y);

                // The offset is measured from the original anchor, so moves do not accumulate
                // rounding.
                dragged.setPosition(grabPoint.x + dx, grabPoint.y + dy);
                dragged.setTranslucent(true);
                dragged.setSolid(false);

                // auto scroll the world
                if (scrollHandler != null) {
                    Point cameraOffset = world.getCameraOffset();
                    int sx = cameraOffset.x;
                    int sy = cameraOffset.y;
                    // moveBy may shift the camera. Shifting the anchor by the same amount keeps
                    // the item under the finger; a 20-pixel scroll moves the item 20 pixels
                    // further.
                    scrollHandler.moveBy(event, 2 * gridSize);
                    anchor.x -= (cameraOffset.x - sx);
                    anchor.y -= (cameraOffset.y - sy);
                }

                return true;

            case MotionEvent.ACTION_UP:
                if (dragged == null) return false;

                // align with grid
                dragged.setPosition(snap(dragged.getPosition().x),
                        snap(dragged.getPosition().y));

                // check bounds and placement

                //Caso especial para frosty que se puede sobreponer
                if (!"frozenTime".equals(dragged.getName()) &&
                        (world.findOverlap(dragged, null) || !isInside(dragged))) {
                    message = "drag_bad";
                    release();
                } else {

                    // release the sprite and reset
                    message = "drag_ok";
                    // Accepting clears removeOnRelease, so a newly added item stays in the world.
                    removeOnRelease = false;
                    dragListener = null;
                    dragged.setTranslucent(false);
                    dragged.setSolid(true);
                    dragged = null;
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture takes the item back, as a bad drop does.
                if (dragged == null) return false;
                release();
                break;
        }

        // notify any listeners
        if (message != null)
            world.notifyEvent(message);
        return true;
    }

    /**
     * Draw.
     *
     * @param r    the r
     * @param mx   the mx
     * @param my   the my
     */
    public void draw(QuadRenderer r, float mx, float my) {

        // Snaps only to preview placement and then restores the unsnapped position, so dragging
        // stays smooth.
        if (dragged == null) return;

        // get the part's position in the world
        int x = dragged.getPosition().x;
        int y = dragged.getPosition().y;

        // snap the sprite position to grid
        dragged.setPosition(snap(x), snap(y));

        // set the color
        boolean invalid = world.findOverlap(dragged, bounds);
        if (!invalid)
            invalid = !isInside(dragged);

        // reset and draw
        dragged.setPosition(x, y);
        // "frozenTime" always shows as valid, matching the acceptance rule in onTouch.
        if (invalid && !"frozenTime".equals(dragged.getName()))
            drawSprite(r, dragged, mx, my, invalidTint);
        else
            drawSprite(r, dragged, mx, my, validTint);
    }

    /**
     * Sets the viewport controller used to auto scroll while dragging.
     *
     * @param panner the panner for the view
     */
    public void setScrollHandler(ViewportController panner) {
        this.scrollHandler = panner;
    }

    /**
     * Begin dragging the given sprite.
     *
     * @param item the item
     * @param x the x
     * @param y the y
     * @param isAdded whether the item is newly added to the world
     * @param listener the drag listener
     */
    public void beginDrag(StaticObject item, int x, int y,
                          boolean isAdded, DragListener listener) {
        dragListener = listener;
        dragged = item;
        anchor.x = x;
        anchor.y = y;

        // calculate offset to align with grid
        int left = x - (item.getWidth() / 2);
        int top = y - (item.getHeight() / 2);
        left += world.getCameraOffset().x;
        top += world.getCameraOffset().y;
        left = snap(left);
        top = snap(top);
        item.setPosition(left, top);

        grabPoint.x = left;
        grabPoint.y = top;

        // add new items to the world, which they do not stretch
        if (isAdded) {
            Rect worldBounds = new Rect(world.getBounds());
            world.addItem(item);
            world.getBounds().set(worldBounds);
            removeOnRelease = true;
        }

        String why = null;
        // Only newly added items announce a drag start here.
        if (isAdded)
            why = "start_dragging_new_" + item.getName();
        if (why != null)
            world.notifyEvent(why);
    }
}
