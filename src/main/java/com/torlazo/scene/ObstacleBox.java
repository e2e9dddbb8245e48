/*
 * A sprite-based static object whose shape is the normalized unit square, with a strict box hit
 * test against its width and height.
 */
package com.torlazo.scene;

import android.graphics.Point;

import com.torlazo.sprite.Sprite;
import com.torlazo.util.Vector2D;

public class ObstacleBox extends StaticObject
{
	public ObstacleBox(String name, Sprite sprite, Point coordinates)
	{
		super(name, sprite, coordinates);

		Vector2D[] points = {
			new Vector2D(0, 0),
			new Vector2D(1, 0),
			new Vector2D(1, 1),
			new Vector2D(0, 1)
		};

		setShapePointsNorm(points);
	}

	@Override
	public boolean contains(double x, double y)
	{
		double localX = x - getPosition().x;
		double localY = y - getPosition().y;

		// The comparisons are strict, so points on the edges count as outside.
		return (localX > 0 && localY > 0 && localX < getWidth() && localY < getHeight());
	}
}
