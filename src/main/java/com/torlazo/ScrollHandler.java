/*
 * Turns finger drags into scene scrolling and clamps the scroll to a range computed once from the
 * scene's bounding box and the screen size. processEvent moves the scroll opposite to the finger,
 * and autoEdgeScroll pushes it while a point is near a screen edge; both end with limitScroll.
 */
package com.torlazo;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.torlazo.scene.Scene;
import com.torlazo.util.Vector2D;

public class ScrollHandler
{
	private static final int SCROLL_MARGIN = 0;
	
	private Scene _scene;
	private Vector2D _lastPos = new Vector2D();
	private boolean _moved = false;
	private Rect _scrollableArea = new Rect();
	private int _screenWidth = 0;
	private int _screenHeight = 0;
	private float _autoScrollIntensity = 0.5f;
	
	public ScrollHandler(Scene scene, int screenW, int screenH, float autoScrollIntensity)
	{
		_scene = scene;
		_screenWidth = screenW;
		_screenHeight = screenH;
		_autoScrollIntensity = autoScrollIntensity;
		
		Rect bb = _scene.getBoundingBox();
		
		// For a scene narrower than the screen, left and right are the same negative value, which
		// pins the scene centered: a width of 200 on a 480 screen gives -140.
		if (bb.width() < screenW)
		{
			_scrollableArea.left = (bb.width()-screenW)/2;
			_scrollableArea.right = _scrollableArea.left;
		}
		else
		{
			_scrollableArea.left = 0;
			_scrollableArea.right = bb.width()-screenW + SCROLL_MARGIN;
		}
		
		if (bb.height() < screenH)
		{
			_scrollableArea.top = (bb.height()-screenH)/2;
			_scrollableArea.bottom = _scrollableArea.top;
		}
		else
		{
			_scrollableArea.top = 0;
			_scrollableArea.bottom = bb.height()-screenH + SCROLL_MARGIN;
		}
	}
	
	public boolean processEvent(MotionEvent event)
	{
		float x=event.getX();
		float y=event.getY();
		switch(event.getAction())
		{
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			_moved = false;
			break;
		
		case MotionEvent.ACTION_MOVE:
			// A negative x, as set on ACTION_UP, means there is no previous point, so this move
			// starts with zero delta.
			if (_lastPos.x < 0)
			{
				_lastPos.set(x, y);
			}
			double deltax=x-_lastPos.x;
			double deltay=y-_lastPos.y;
			// Steps of at most 2 pixels on both axes neither scroll nor count as a drag, and since
			// the last position is still updated below, they do not add up.
			if (Math.abs(deltax) > 2.0 || Math.abs(deltay) > 2.0)
			{
				_scene.getScroll().x -= deltax;
				_scene.getScroll().y -= deltay;
				limitScroll();
				_moved = true;
			}
			break;
		
		case MotionEvent.ACTION_UP:
			_lastPos.set(-1, -1);
			// Reports whether the gesture scrolled since ACTION_DOWN, and forgets the last point.
			return _moved;
		}
		
		_lastPos.set(x, y);
		return true;
	}
	
	public void autoEdgeScroll(MotionEvent event, int margin)
	{
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (x > _screenWidth-margin)
		{
			// Speed grows with depth into the margin: with a margin of 40, a width of 480 and x at
			// 470, the scroll moves 30 × 0.5 = 15 pixels per call.
			_scene.getScroll().x += ((margin-(_screenWidth-x)) * _autoScrollIntensity);
		}
		else if (x < margin)
		{
			_scene.getScroll().x -= ((margin-x) * _autoScrollIntensity);
		}
		if (y > _screenHeight-margin)
		{
			_scene.getScroll().y += ((margin-(_screenHeight-y)) * _autoScrollIntensity);
		}
		else if (y < margin)
		{
			_scene.getScroll().y -= ((margin-y) * _autoScrollIntensity);
		}
		limitScroll();
	}

	void limitScroll()
	{
		int scrollX = _scene.getScroll().x;
		int scrollY = _scene.getScroll().y;
		if (scrollX < _scrollableArea.left)
		{
			scrollX = _scrollableArea.left;
		}
		if (scrollX > _scrollableArea.right)
		{
			scrollX = _scrollableArea.right;
		}
		if (scrollY < _scrollableArea.top)
		{
			scrollY = _scrollableArea.top;
		}
		if (scrollY > _scrollableArea.bottom)
		{
			scrollY = _scrollableArea.bottom;
		}
		_scene.setScroll(scrollX, scrollY);
	}
}
