/*
 * Holds one frame's pivot, which draw subtracts from the target point, and the step it adds to
 * movement.
 */
package com.torlazo.sprite;

import android.graphics.Point;

public class SpriteFrameInfo {

	Point pivot;
	private Point _posDelta;


	public SpriteFrameInfo(Point pivot, Point posDelta) {
		this.pivot = pivot;
		this._posDelta = posDelta;
	}


	public Point getPosDelta() {
		return _posDelta;
	}


}
