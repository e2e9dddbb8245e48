/*
 * Holds the result of a ray test: a factor, the object hit and a normal. Each constructor gives it
 * its own normal vector, and setNormal writes into that vector via copyTo instead of storing the
 * argument, while getNormal hands out the held instance itself.
 */
package com.torlazo.scene;

import com.torlazo.util.Vector2D;

public class Intersection {

	private double _factor;
	private SceneObject _target;
	private Vector2D _normal;
	
	public Intersection(double factor, SceneObject target, Vector2D normal) {
		_factor = factor;
		_target = target;
		_normal = new Vector2D(normal);
	}
	
	public Intersection() {
		// An empty result starts with factor 2.0 and no target.
		_factor = 2.0;
		_target = null;
		_normal = new Vector2D();
	}
	
	public double getFactor() {
		return _factor;
	}
	
	public SceneObject getTarget() {
		return _target;
	}
	
	public Vector2D getNormal() {
		return _normal;
	}
	
	public void setFactor(double factor) {
		_factor = factor;
	}
	
	public void setTarget(SceneObject target) {
		_target = target;
	}
	
	public void setNormal(Vector2D n) {
		n.copyTo(_normal);
	}
	
}
