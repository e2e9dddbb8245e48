/*
 * Base for per-frame movement: a subclass's update moves the object given through setObject, which
 * PlatformMovement's update reads without a check, so it must be set first; gravity starts at 645.
 */
package com.torlazo.scene.movement;

import com.torlazo.scene.DynamicObject;
import com.torlazo.scene.Events;
import com.torlazo.scene.Scene;

public abstract class MovementStrategy {
	protected DynamicObject _object;
	protected double _gravity = DEFAULT_GRAVITY;
	public static final double DEFAULT_GRAVITY = 645.0;
	
	public abstract void update(long deltaTimeMS, Scene scene, Events events);


	public void setObject(DynamicObject obj) {
		_object = obj;
	}

	public double getGravity() {
		return _gravity;
	}

	public void setGravity(double gravity) {
		this._gravity = gravity;
	}
}
