/*
 * Invisible rectangular scene region, top-left at its position and sized by the given dimensions.
 * It answers whether a point lies inside it, and draws itself as a translucent green box, offset
 * by the scroll, only when the static DEBUG flag is on.
 */
package com.torlazo.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class CheckPoint extends SceneObject {

	/**
	 * Shared by every checkpoint, so setting it shows all regions at once.
	 */
	public static boolean DEBUG = false;
	
	private Paint _debugPaint = new Paint();
	private Point _dimensions;
	
	public CheckPoint(String name, Point coordinates, Point dims) {
		super(name, coordinates);
		_dimensions = dims;
		_debugPaint.setColor(Color.GREEN);
		_debugPaint.setAlpha(0x80);
	}

	@Override
	public int getWidth() {
		return _dimensions.x;
	}

	@Override
	public int getHeight() {
		return _dimensions.y;
	}
	
	/**
	 * Edges count as inside: a 64x64 checkpoint at (0,0) contains both (0,0) and (64,64).
	 */
	public boolean contains(double px, double py) {
		if (px < _position.x || py < _position.y)
			return false;
		if (px > _position.x + _dimensions.x || py > _position.y + _dimensions.y)
			return false;
		return true;
	}

	@Override
	public void render(Canvas c, Point scrollPosition) {
		if (DEBUG) {
			c.drawRect(
					_position.x - scrollPosition.x,
					_position.y - scrollPosition.y,
					_position.x + _dimensions.x - scrollPosition.x,
					_position.y + _dimensions.y - scrollPosition.y,
					_debugPaint);
				
		}
	}
	
	@Override
	public boolean affectsBoundingBox() {
		return true;
	}
	
}
