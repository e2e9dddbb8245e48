package com.torlazo.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.torlazo.ScrollHandler;
import com.torlazo.util.Vector2D;

/**
 * Drags draggable static objects and snaps them to a square grid of gridSide pixels. The failure
 * listener and the removal flag last for one drag only.
 */
public class DndManager {
	
	private Scene _scene;
	
	private Paint _wrongLocationPaint = new Paint();

	private StaticObject _selected = null;
	private Point _selectedOrig = new Point(0, 0);
	private Vector2D _mouseDown = new Vector2D();
	private int _gridSide;
	private Rect _overlap = new Rect();
	private Paint _circlePaint = new Paint();
	private Paint _circlePaintOverlap = new Paint();
	private OnDragFailureListener _dragFailureListener = null;
	private boolean _removeOnFailure = false;
	private ScrollHandler _scrollHandler = null;
	
	/**
	 * gridSide must not be zero, because gridify divides by it.
	 */
	public DndManager(Scene scene, int gridSide) {
		
		_scene = scene;
		
		_wrongLocationPaint.setColor(Color.RED);
		_wrongLocationPaint.setAlpha(0x60);
		_circlePaint.setColor(Color.rgb(0, 128, 0));
		_circlePaint.setAlpha(50);
		_circlePaint.setAntiAlias(true);
		_circlePaintOverlap.setColor(Color.RED);
		_circlePaintOverlap.setAlpha(100);
		_circlePaintOverlap.setAntiAlias(true);
		_gridSide = gridSide;
	}
	
	/**
	 * Handles a touch event. It can be used in a onTouchListener listener
	 */
	public boolean processEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// Only a draggable object under the finger starts a drag. Returning false lets the
			// event go to other handlers.
			if (pickBox(event.getX(), event.getY())) {
				_mouseDown.set(event.getX(), event.getY());
			} else {
				return false;
			}
			break;
			
		case MotionEvent.ACTION_MOVE:
			if (_selected != null) {
				// The offset from the touch-down point is applied to the position at pick time, so
				// the object keeps its grab offset.
				int dx = (int) (event.getX() - _mouseDown.x);
				int dy = (int) (event.getY() - _mouseDown.y);
				_selected.setPosition(_selectedOrig.x + dx, _selectedOrig.y + dy);
				// Half-transparent and inactive while dragged. Both are restored on drop.
				_selected.setAlpha(128);
				_selected.setActive(false);
				
				// Handle scrolling if the tile is near the edge of the screen
				if (_scrollHandler != null) {
					// Store the current scrolling so we can check how much the screen scrolled
					Point scroll = _scene.getScroll();
					int oldScrollX = scroll.x;
					int oldScrollY = scroll.y;
					
					// Scroll when within two grid sides of the screen edge
					_scrollHandler.autoEdgeScroll(event, _gridSide * 2);
					
					// As _mouseDown relates to the screen (hence events too) and _selected relates to
					// the scene, we check the scene scrolling and move _mouseDown to the other side,
					// making changes in screen position equal changes in scene position
					_mouseDown.x -= (scroll.x - oldScrollX);
					_mouseDown.y -= (scroll.y - oldScrollY);
				}
			} else {
				return false;
			}
			break;
			
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (_selected != null) {							// If it isn't dropped on top of another box, drop it here
				// Snaps before the overlap test so the test uses the final grid cell. A cancelled
				// gesture is taken back as an overlapping drop is.
				_selected.setPosition(gridify(_selected.getPosition().x),
						gridify(_selected.getPosition().y));
				if (event.getAction() == MotionEvent.ACTION_CANCEL || _scene.getStaticObjectsOverlap(_selected, null)) {
					
					// If the new location isn't allowed and there's an action in case of failure, perform it.
					// If not, just take the selected back to where it was
					if (_dragFailureListener != null) {
						_dragFailureListener.dragFailure(_selected);
					} else {
						// Restores the old spot by writing into the Point returned by
						// getPosition().
						_selected.getPosition().x = _selectedOrig.x;
						_selected.getPosition().y = _selectedOrig.y;
					}
					// Only startDragging with isNewElement sets this, so an object added just for
					// this drag is removed again if the drop overlaps.
					if (_removeOnFailure) {
						_scene.delStaticObject(_selected);
					}
				} 
				_removeOnFailure = false;
				_dragFailureListener = null;
				_selected.setAlpha(255);
				_selected.setActive(true);
				_selected = null;
			} else {
				return false;
			}
			break;
		}
		
		return true;

	}

	/**
	 * Selects the draggable static object at the point mx, my
	 * @param mx
	 * @param my
	 * @return true if it selects a SceneObject, false if not
	 */
	public boolean pickBox(double mx, double my) {
		// Picking a non-draggable object, or nothing, also clears any previous selection.
		StaticObject pick = _scene.pickStaticObject(mx, my, false);
		if (pick != null && !pick.isDraggable())
			pick = null;
		_selected = pick;
		if (_selected == null)
			return false;
		_selectedOrig.x = pick.getPosition().x;
		_selectedOrig.y = pick.getPosition().y;
		return true;
	}
	
	/**
	 * Launches a drag of the box passed, enforcing that the drag starts from the
	 * point mx and my, which will be the center of the box
	 * If a callback for drag failure is passed, it will be executed when the box is dropped over another box
	 * If the box being dragged didn't belong to the scene and the drop doesn't allow us to keep it selected,
	 * the box will be removed
	 * @param box
	 * @param mx
	 * @param my
	 */
	public void startDragging(StaticObject box, int mx, int my, boolean isNewElement, OnDragFailureListener listener) {
		
		_dragFailureListener = listener;
		_selected = box;
		_mouseDown.x = mx;
		_mouseDown.y = my;
		
		// Example: a box 64 wide, mx 100, gridSide 64 and scroll 0 gives 100-32=68, and
		// gridify(68) gives 64.
		int selectedX = mx - box.getWidth() / 2;						// Left-Top box coordinates with respect to the screen
		int selectedY = my - box.getHeight() / 2;
	
		selectedX = gridify(_scene.getScroll().x + selectedX);			// Translation from screen to scene coordinates
		selectedY = gridify(_scene.getScroll().y + selectedY);			// by adding the current scroll
		box.setPosition(selectedX, selectedY);							// Left-Top box coordinates with respect to the scene
		_selectedOrig.x = selectedX;
		_selectedOrig.y = selectedY;
		if (isNewElement) {
			_scene.addStaticObject(box);
			_removeOnFailure = true;
		}
	}
	
	/**
	 * Rounds a coordinate to the nearest grid position
	 * @param measure
	 * @return measure adapted to the virtual grid
	 */
	public int gridify(int measure) {
		// Rounds to the nearest multiple, with halves going up. With gridSide 64, 95 gives 64 and
		// 96 gives 128. Negative values truncate toward zero, so -40 gives 0 and -100 gives -64.
		return ((_gridSide / 2) + measure) / _gridSide * _gridSide;
	}
	
	public void render(Canvas c) {
		if (_selected != null) {
			int origX = _selected.getPosition().x;
			int origY = _selected.getPosition().y;
			// Tests the overlap at the snapped spot, then puts back the unsnapped position so the
			// drag keeps following the finger.
			_selected.setPosition(gridify(origX), gridify(origY));
			boolean drawInRed = _scene.getStaticObjectsOverlap(_selected, _overlap);
			_selected.setPosition(origX, origY);
			
			if (drawInRed)
				renderGuides(c, _selected, _circlePaintOverlap);
			else
				renderGuides(c, _selected, _circlePaint);
		}
	}
	
	public void renderGuides(Canvas c, StaticObject so, Paint paint) {
		int scrollX = _scene.getScroll().x;
		int scrollY = _scene.getScroll().y;
		int cW = c.getWidth();
		int cH = c.getHeight();
		
		// Draws full-width and full-height bands through the object, in screen coordinates.
		int selX1 = so.getPosition().x - scrollX;
		int selY1 = so.getPosition().y - scrollY;
		int selX2 = selX1 + so.getWidth();
		int selY2 = selY1 + so.getHeight();
		c.drawRect(0, selY1, cW, selY2, paint);
		c.drawRect(selX1, 0, selX2, cH, paint);
	}
	
	public void setScrollHandler(ScrollHandler scrollHandler) {
		_scrollHandler = scrollHandler;
	}
	
	public interface OnDragFailureListener {
		public void dragFailure(StaticObject object);
	}
	
}
