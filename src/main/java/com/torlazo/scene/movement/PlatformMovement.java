/*
 * Moves one object per frame against a scene's floors and obstacles. When gravity is above zero,
 * update first casts a downward floor ray to snap the object onto a floor, land it, or let it
 * fall. It then adds the current sprite's position delta, bends rightward steps along the floor
 * slope, and clips the step with a movement ray. Fall speed and both intersections are kept in
 * fields across calls, and Events receives what was stood on or hit.
 */
package com.torlazo.scene.movement;

import android.graphics.Point;

import com.torlazo.scene.Events;
import com.torlazo.scene.Intersection;
import com.torlazo.scene.Scene;
import com.torlazo.util.Ray;
import com.torlazo.util.Vector2D;

public class PlatformMovement extends MovementStrategy {
	private double _maxHeightClimb = 0.1;
	private double _fallSpeed = 0; // this is in px/s
	public static final double FALL_SPEED_ANIM_THRESHOLD = 250.0;
	private Ray _floorRay = new Ray();
	private Ray _movementRay = new Ray();
	private Intersection _floorIntersection = new Intersection();
	private Intersection _obstacleIntersection = new Intersection();
	private Vector2D _objDelta = new Vector2D();



	public PlatformMovement(double maxHeightClimb) {
		this._maxHeightClimb = maxHeightClimb;
	}



	@Override
	public void update(long deltaTimeMS, Scene scene, Events events) {
		// The normal is reset to (0, -1) on each call, so with gravity off no floor ray runs and
		// the slope step below is skipped.
		_floorIntersection.getNormal().set(0.0, -1);
		_objDelta.set(0.0, 0.0);
		
		if (_gravity > 0) {
			manageGravity(deltaTimeMS, scene, _objDelta, events);
		}

		Point delta = _object.getCurrentSprite().getPositionDelta();
		_objDelta.x += delta.x;
		_objDelta.y += delta.y;
		
		// Follow the slope of the floor when moving right
		if( _objDelta.x > 0 ) {
			if( _floorIntersection.getNormal().x != 0 ) {
				double alpha = _floorIntersection.getNormal().x;
				// k is alpha / sqrt(1 - alpha²), the slope's tangent: a normal x of 0.6 gives k =
				// 0.75, so a 4 px step to the right adds 3 px to y.
				double k = alpha / Math.sqrt( 1 - alpha*alpha ); 
				double correctSlope = _objDelta.x * k;
				_objDelta.y += correctSlope;
			}
			
			
		}


		_movementRay.x = _object.getPosition().x;
		// With gravity on, the ray starts the climb height above the feet, so ledges lower than
		// that are not hit here and the floor snap lifts the object instead.
		if (_gravity > 0)
			_movementRay.y = _object.getPosition().y - _maxHeightClimb;
		else
			_movementRay.y = _object.getPosition().y;
		_movementRay.dx = _objDelta.x;
		_movementRay.dy = _objDelta.y;

		if (scene.intersection(_movementRay, _obstacleIntersection, false)) {
			
			// The step is cut to the hit fraction, then moved 1 px back against x's sign; when x
			// is 0, signum is 0 and nothing is taken back.
			_objDelta.mulInPlace(_obstacleIntersection.getFactor());
			double pixelDirection = Math.signum(_objDelta.x);
			_objDelta.x -= pixelDirection; // this is to avoid infinite intersect if the 2 are lined up.
			
			_object.setCurrentAnimationDirection(_object.getCurrentAnimationDirection() + 180);
			events.addCollision(_obstacleIntersection.getTarget().getName());
		}
		
		_object.move(_objDelta);
	}



	private void manageGravity(long deltaTimeMS, Scene scene, Vector2D objDelta, Events events) {
		double deltaSecs = deltaTimeMS / 1000.0;

		// The ray covers the climb height plus this frame's fall; for example, climb 10 at 200
		// px/s over 50 ms gives 20.
		double rayLength = _maxHeightClimb + _fallSpeed * deltaSecs;

		_floorRay.x = _object.getPosition().x;
		_floorRay.y = _object.getPosition().y - _maxHeightClimb;
		_floorRay.dx = 0;
		_floorRay.dy = rayLength;
		boolean intersects = scene.intersection(_floorRay, _floorIntersection, true);
		if( intersects ) {
			_floorIntersection.getNormal().normalizeInPlace();
		}

		// factor*rayLength is the floor's depth below the ray start; minus the climb height it is
		// the offset from the feet. With climb 10, a hit at 6 gives -4, which lifts the object 4
		// px, and the int Point truncates the sum.
		if ( intersects && !(_floorIntersection.getFactor() * rayLength > _maxHeightClimb)) {
			_fallSpeed = 0;
			if (_floorIntersection.getFactor() * rayLength < _maxHeightClimb) {
				double floorDistance = (_floorIntersection.getFactor() * rayLength) - _maxHeightClimb;
				Point position = _object.getPosition();
				position.y += floorDistance;
			}
			if ( _object.getCurrentAnimation().equals("falling") ) {
				_object.setCurrentAnimation("walking");
			}
			events.setStandsOn(_floorIntersection.getTarget().getName());
		} else if( intersects ) {
			double floorDistance = (_floorIntersection.getFactor() * rayLength) - _maxHeightClimb;
			Point position = _object.getPosition();
			position.y += floorDistance;
			events.setStandsOn(_floorIntersection.getTarget().getName());
		} else {
			// With no floor, the object drifts 0.1 px in its facing direction (0 means +x), falls
			// at the speed so far, then speeds up by gravity*dt, about 10.3 px/s per 16 ms at 645.
			if (_object.getCurrentAnimationDirection() == 0)
				objDelta.x += 0.1;
			else
				objDelta.x -= 0.1;
			
			objDelta.y += _fallSpeed * deltaSecs;
			_fallSpeed += _gravity * deltaSecs;
			
			if (_fallSpeed > FALL_SPEED_ANIM_THRESHOLD)
				_object.setCurrentAnimation("falling");
		}
	}
	
	public double getFallSpeed() {
		return _fallSpeed;
	}



	public void setFallSpeed(double fallSpeed) {
		this._fallSpeed = fallSpeed;
	}

}
