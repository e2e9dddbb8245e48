package com.torlazo.scene;

import android.graphics.Canvas;
import android.graphics.Point;

import com.torlazo.sprite.Sprite;
import com.torlazo.util.Ray;
import com.torlazo.util.Vector2D;

public class StaticObject extends SceneObject {
	/**
	 * The fade moves one step per render call, so its speed follows the frame rate: 0xff to 0
	 * takes 16 steps.
	 */
	private static final int FADE_ALPHA_INC = 0x10;
	private boolean _active = true;
	private boolean _visible = true;
	private boolean _draggable = false;
	private boolean _canOverlap = false;

	/**
	 * Polygon vertices are relative to _position. The last vertex joins back to the first.
	 */
	Point[] _shape = null;

	private int _alpha = 0xff;
	private int _fadeAlpha = 0xff;

	private Sprite _sprite;

	protected StaticObject(String name, Sprite sprite, Point coordinates) {
		super(name, coordinates);
		_sprite = sprite;
	}

	public StaticObject(String name, Sprite sprite, Point[] shapePoints, Point coordinates) {
		super(name, coordinates);
		_sprite = sprite;
		_shape = shapePoints;
	}

	/**
	 * Tells whether the passed-in coordinate is in the object's bounding box or
	 * not.
	 * 
	 * @param x coordinate of the 2D point
	 * @param y coordinate of the 2D point
	 * @return true if the point is in the rectangular area, false otherwise
	 */
	public boolean containsBB(double x, double y) {
		// Edges count as inside.
		int spriteW = getWidth();
		int spriteH = getHeight();
		if (x < _position.x || y < _position.y) {
			return false;
		} else if (x > _position.x + spriteW || y > _position.y + spriteH) {
			return false;
		}

		return true;
	}

	/**
	 * Point-in-polygon by ray casting. Without a shape this is always false.
	 */
	public boolean contains(double x, double y) {
		if (_shape == null) {
			return false;
		}

		int spriteW = getWidth();
		int spriteH = getHeight();
		if (x < _position.x || y < _position.y) {
			return false;
		} else if (x > _position.x + spriteW || y > _position.y + spriteH) {
			return false;
		}

		// The test ray points down and right with twice the sprite's size, so from any point in
		// the box it reaches past the far corner.
		spriteW *= 2;
		spriteH *= 2;

		int times = 0;
		int shapeSize = _shape.length;
		for (int i = 0; i < shapeSize; ++i) {
			// The modulo closes the polygon with the edge from the last vertex to the first.
			int next = (i + 1) % shapeSize;

			Point currentPoint = _shape[i];
			Point nextPoint = _shape[next];

			double ax = currentPoint.x + _position.x;
			double ay = currentPoint.y + _position.y;
			double bx = nextPoint.x + _position.x;
			double by = nextPoint.y + _position.y;

			// If ray hits edge (parameter < 2) increment
			double t = Ray.intersectSegment(x, y, spriteW, spriteH, ax, ay, bx, by);
			if (t < 2.0)
				++times;
		}

		// Odd-even rule
		return times % 2 == 1;
	}

	/**
	 * Runs through a few early tests to eliminate almost all cases.
	 * 
	 * @param ray ray to test against the bounding box
	 * @return true if it can safely be determined that intersection does not
	 *         happen, false if more tests have to follow
	 */
	private boolean bbDiscardEarly(Ray ray) {
		// Only the stretch from the ray origin to origin plus (dx, dy) is checked. It is discarded
		// when it lies wholly on one side of the box.
		double bbx0 = _position.x;
		double bbx1 = bbx0 + getWidth();
		double bby0 = _position.y;
		double bby1 = bby0 + getHeight();

		double rayx0 = ray.x;
		double rayx1 = rayx0 + ray.dx;
		double rayy0 = ray.y;
		double rayy1 = rayy0 + ray.dy;

		if ((rayx0 < bbx0 && rayx1 < bbx0) || (rayx0 > bbx1 && rayx1 > bbx1)
				|| (rayy0 < bby0 && rayy1 < bby0) || (rayy0 > bby1 && rayy1 > bby1)) {

			return true;
		}

		return false;
	}

	/**
	 * Computes the intersection of the current object with the passed-in ray.
	 * 
	 * @param ray ray to intersect with
	 * @param outNormal receives the normal
	 * @return The t parameter where the ray should hit, or 2 if no
	 *         intersection occurs. outNormal will be untouched if no
	 *         intersection occurs.
	 */
	public double intersection(Ray ray, Vector2D outNormal) {
		// 2.0 is the no-hit value. Any edge hit below it replaces it.
		double nearest = 2.0;

		// Inactive objects never block rays, even while visible.
		if (_shape == null || !_active) {
			return nearest;
		} else if (bbDiscardEarly(ray)) {
			return nearest;
		}

		int shapeSize = _shape.length;
		for (int i = 0; i < shapeSize; ++i) {
			int next = (i + 1) % shapeSize;

			Point currentPoint = _shape[i];
			Point nextPoint = _shape[next];

			double ax = currentPoint.x + _position.x;
			double ay = currentPoint.y + _position.y;
			double bx = nextPoint.x + _position.x;
			double by = nextPoint.y + _position.y;

			double t = ray.intersectSegment(ax, ay, bx, by);
			if (t < nearest) {
				nearest = t;
				// This is the edge turned a quarter turn and not normalized. Edge (0,0) to (10,0)
				// gives (0,-10). Which side it faces depends on the vertex winding.
				outNormal.x = by - ay;
				outNormal.y = ax - bx;
			}
		}

		return nearest;
	}

	@Override
	public void render(Canvas canvas, Point scroll) {
		// Only _active affects hit tests. Visibility only drives this fade.
		if (_visible && _fadeAlpha < 0xff) {
			_fadeAlpha += FADE_ALPHA_INC;
			if (_fadeAlpha > 0xff) {
				_fadeAlpha = 0xff;
			}
		} else if (!_visible && _fadeAlpha > 0) {
			_fadeAlpha -= FADE_ALPHA_INC;
			if (_fadeAlpha < 0) {
				_fadeAlpha = 0;
			}
		}
		if (_fadeAlpha > 0) {
			// Both alphas combine. Example: 200 * 128 / 255 = 100.
			_sprite.draw(canvas, _position.x - scroll.x, _position.y - scroll.y,
					(_alpha * _fadeAlpha) / 0xff);
		}
	}

	protected void setShapePointsNorm(Vector2D[] points) {
		_shape = new Point[points.length];
		for (int i = 0; i < points.length; i++) {
			// Normalized coordinates are scaled to the sprite size and truncated. Example: 0.5 *
			// 64 = 32.
			_shape[i] = new Point(
					(int) (points[i].x * _sprite.getSpriteWidth()),
					(int) (points[i].y * _sprite.getSpriteHeight()));
		}
	}

	@Override
	public boolean affectsBoundingBox() {
		return true;
	}

	@Override
	public int getWidth() {
		return _sprite.getSpriteWidth();
	}

	@Override
	public int getHeight() {
		return _sprite.getSpriteHeight();
	}

	public boolean isDraggable() {
		return _draggable;
	}

	public void setDraggable(boolean draggable) {
		_draggable = draggable;
	}

	public boolean getCanOverlap() {
		return _canOverlap;
	}

	public void setCanOverlap(boolean canOverlap) {
		_canOverlap = canOverlap;
	}

	public int getAlpha() {
		return _alpha;
	}

	public void setAlpha(int alpha) {
		this._alpha = alpha;
	}

	public boolean isActive() {
		return _active;
	}

	public void setActive(boolean active) {
		_active = active;
	}

	public boolean isVisible() {
		return _visible;
	}

	public void setVisible(boolean visible) {
		_visible = visible;
	}

	public void setActiveAndVisible(boolean allInOne) {
		_active = allInOne;
		_visible = allInOne;
	}
}
