package view;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.torlazo.util.Vector2D;
import app.sprite.InventoryScene;

public class ViewportController {

    private final InventoryScene target;

    private final Vector2D gesture = new Vector2D();

    private int viewWidth,viewHeight;

    private final float autoScrollIntensity;

    private boolean scrolling=false;

    private final Rect bounds=new Rect();

    /**
     * Pulls the camera offset back inside bounds. When left equals right (or top equals bottom),
     * the axis is pinned to that single value.
     */
    private void clampPosition() {
        int x=target.getCameraOffset().x;
        int y=target.getCameraOffset().y;
        if (x<bounds.left)
            x=bounds.left;
        if (x>bounds.right)
            x=bounds.right;
        if (y<bounds.top)
            y=bounds.top;
        if (y>bounds.bottom)
            y=bounds.bottom;
        target.setCameraOffset(x,y);
    }

    /**
     * Scroll the camera when the touch point is near the edge of the view,
     * scaled by the auto scroll intensity.
     * @param event current position of the mouse cursor
     * @param margin don't move camera until mouse is within margin pixels from edge of view
     */
    public void moveBy(MotionEvent event,int margin) {
        int x=(int)event.getX();
        int y=(int)event.getY();

        // Scrolls by the cursor's depth inside the edge band. Example: viewWidth 800, margin 50, x
        // 780 moves right by (780-750)*autoScrollIntensity = 30*autoScrollIntensity, truncated to
        // int by the compound assignment.
        if (x>viewWidth-margin) {
            Point offset=target.getCameraOffset();
            offset.x+=((x-(viewWidth-margin))*autoScrollIntensity);
        }
        else if (x<margin) {
            Point offset=target.getCameraOffset();
            offset.x-=((margin-x)*autoScrollIntensity);
        }
        if (y>viewHeight-margin) {
            Point offset=target.getCameraOffset();
            offset.y+=((y-(viewHeight-margin))*autoScrollIntensity);
        }
        else if (y<margin) {
            Point offset=target.getCameraOffset();
            offset.y-=((margin-y)*autoScrollIntensity);
        }
        clampPosition();
    }

    /**
     * Translates the camera offset based on a gesture on screen.
     * @param event the touch event
     * @return true to accept event.
     */
    public boolean onTouch(MotionEvent event) {
        float x=event.getX();
        float y=event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrolling=false;
                gesture.set(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative x marks a gesture ended by ACTION_UP, so the first move re-anchors
                // and gives dx = dy = 0.
                if (gesture.x<0)
                    gesture.set(x,y);
                double dx=x-gesture.x;
                double dy=y-gesture.y;
                // Moves of 2 px or less are treated as jitter and do not count as scrolling. Jumps
                // of 150 px or more are dropped. The anchor is reset below either way.
                if ((Math.abs(dx)>2||Math.abs(dy)>2)&&
                        (Math.abs(dx)<150&&Math.abs(dy)<150)) {
                    Point offset=target.getCameraOffset();
                    offset.x-=dx;
                    offset=target.getCameraOffset();
                    offset.y-=dy;
                    clampPosition();
                    scrolling=true;
                }
                gesture.set(x, y);
                break;
            case MotionEvent.ACTION_UP:
                gesture.set(-1, -1);
                if (scrolling)
                    target.notifyEvent("scrollCompleted");
                // A tap with no scroll returns false, so the up event is not reported as consumed.
                return scrolling;
            default:
                break;
        }
        return true;
    }

    public ViewportController(InventoryScene target,int viewWidth,int viewHeight,float autoScrollIntensity) {
        this.target=target;
        this.viewWidth=viewWidth;
        this.viewHeight=viewHeight;
        this.autoScrollIntensity=autoScrollIntensity;
        // Computes the initial bounds and clamps the offset without shifting it. This also fires a
        // "zoom" event.
        setZoom(viewWidth, viewHeight, 0,0);
    }


    /**
     * Adjust the origin of the camera.
     * @param viewWidth the new view width
     * @param viewHeight the new view height
     * @param adjX magnitude of adjustment X
     * @param adjY magnitude of adjustment Y
     */
    public void setZoom(int viewWidth,int viewHeight,float adjX,float adjY) {
        Rect bb=target.getBounds();
        // Content plus a 64 px margin on each side narrower than the view pins the camera centred.
        // Example: width 400, view 800 gives left = right = -200. Otherwise width 1000, view 800
        // allows -64..264.
        if ((bb.width()+128)<viewWidth) { //centre new view
            bounds.left=(bb.width()-viewWidth)/2;
            bounds.right=bounds.left;
        }
        else {
            bounds.left=-64;
            bounds.right=bb.width()-viewWidth+64;
        }
        if ((bb.height()+128)<viewHeight) { //centre new view
            bounds.top=(bb.height()-viewHeight)/2;
            bounds.bottom=bounds.top;
        }
        else {
            bounds.top=-64;
            bounds.bottom=bb.height()-viewHeight+64;
        }
        Point offset=target.getCameraOffset();
        // Must run before viewWidth is overwritten, since it uses the old size. Example: adjX 0.5,
        // 800 to 600 shifts x by +100.
        offset.x+=(adjX*(this.viewWidth-viewWidth));
        offset=target.getCameraOffset();
        offset.y+=(adjY*(this.viewHeight-viewHeight));
        this.viewWidth=viewWidth;
        this.viewHeight=viewHeight;
        clampPosition();
        target.notifyEvent("zoom");
    }
}
