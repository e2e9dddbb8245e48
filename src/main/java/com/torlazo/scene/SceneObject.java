/*
 * Base type for everything placed in a scene. It holds a name, a z-index and a position point, and
 * leaves size, bounding-box participation and drawing to subclasses. ZIndexComparator orders
 * objects by z-index and falls back to hash codes on ties.
 */
package com.torlazo.scene;

import android.graphics.Canvas;
import android.graphics.Point;

import java.util.Comparator;

public abstract class SceneObject {
	private int _zIndex = 0;
	private String _name = "";

	/**
	 * setPosition changes this Point in place, so any Point shared with the constructor's caller
	 * moves as well.
	 */
	protected Point _position;
	
	SceneObject(String name, Point position) {
		_position = position;
		_name = name;
	}
	
	public Point getPosition(){
		return _position;
	}

	public void setPosition(int x, int y){
		_position.set(x, y);
	}

	public int getZIndex() {
		return _zIndex;
	}

	public void setZIndex(int zIndex) {
		_zIndex = zIndex;
	}

	public String getName() {
		return _name;
	}
	
	public abstract int getWidth();
	public abstract int getHeight();
	public abstract boolean affectsBoundingBox();
	
	abstract void render(Canvas canvas, Point scroll);

	public static class ZIndexComparator implements Comparator<SceneObject> {

		@Override
		public int compare(SceneObject first, SceneObject second) {
			int firstAttempt = first.getZIndex() - second.getZIndex();
			// Breaking ties by hashCode keeps distinct objects with equal z-index from comparing
			// as 0, which a sorted set or map would treat as a duplicate; equal hash codes still
			// yield 0.
			return firstAttempt != 0 ? firstAttempt : Integer.compare(first.hashCode(), second.hashCode());
		}
	}
}
