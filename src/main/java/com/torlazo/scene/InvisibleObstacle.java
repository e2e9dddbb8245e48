/*
 * A static object with no sprite whose collision shape is a rectangle or a given polygon; it draws
 * nothing unless DEBUG is set, and then draws a yellow box.
 */
package com.torlazo.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

/**
* An invisible obstacle, useful if an invisible wall is needed.
*/
public class InvisibleObstacle extends StaticObject
{
	public static boolean DEBUG = false;
	private Paint _debugPaint = new Paint();
	private Point _dimensions;

	public InvisibleObstacle(String name, Point coordinates, Point dimensions)
	{
		super(name, null, makeRectPoints(dimensions), coordinates);
		_dimensions = dimensions;
		_debugPaint.setColor(Color.YELLOW);
		_debugPaint.setAlpha(128);
	}

	// with this, an arbitrary shape can be given
	public InvisibleObstacle(String name, Point coordinates, Point dimensions, Point[] shapePoints)
	{
		super(name, null, shapePoints, coordinates);
		_dimensions = dimensions;
		_debugPaint.setColor(Color.YELLOW);
	}

	/**
	 * Corners start at the local origin, e.g. dimensions (20, 10) give (0,0), (20,0), (20,10),
	 * (0,10).
	 */
	public static Point[] makeRectPoints(Point dimensions)
	{
		Point[] points = new Point[] {
					new Point(0, 0),
					new Point(dimensions.x, 0),
					new Point(dimensions.x, dimensions.y),
					new Point(0, dimensions.y)
				};
		return points;
	}
	
	@Override
	public int getWidth()
	{
		// Width and height come from _dimensions, even when a custom shape was given.
		return _dimensions.x;
	}
	
	@Override
	public int getHeight()
	{
		return _dimensions.y;
	}

	@Override
	public void render(Canvas canvas, Point scroll)
	{
		if (DEBUG) {
			// The debug box is moved by scene scroll into screen coordinates.
			canvas.drawRect(
				_position.x - scroll.x,
				_position.y - scroll.y,
				_position.x + _dimensions.x - scroll.x,
				_position.y + _dimensions.y - scroll.y,
				_debugPaint
			);
		}
	}
}
