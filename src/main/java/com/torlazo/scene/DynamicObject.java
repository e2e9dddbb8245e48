package com.torlazo.scene;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.torlazo.scene.movement.MovementStrategy;
import com.torlazo.sprite.Sprite;
import com.torlazo.util.Vector2D;

import java.util.HashMap;
import java.util.Map;

/**
 * A moving, animated object. Its current sprite is chosen by animation name and by the nearest
 * stored direction.
 */
public class DynamicObject extends SceneObject {

	public final static String ANIM_WALKING = "walking";
	public final static String ANIM_JUMPING = "jumping";
	public final static String ANIM_FALLING = "falling";
	public final static String ANIM_DEFAULT = "default";
	
	private Sprite _currentSprite;
	private int _currentAnimationDirection = 0;
	private String _currentAnimation = "default";
	private Events _events = new Events();
	private double _speedScale = 1.0;
	
	private MovementStrategy _movementStrategy;
	
	private Map<String, Animation> _animations = new HashMap<String, Animation>();
	
	public DynamicObject(String name, Sprite defaultAnimation, Point position, MovementStrategy movement) {
		super(name, position);
		_currentSprite = defaultAnimation;
		// The default animation always exists, so setCurrentAnimation can fall back to it.
		addSprite(ANIM_DEFAULT, 0, defaultAnimation);
		_movementStrategy = movement;
		_movementStrategy.setObject(this);
	}
	
	@Override
	public int getHeight() {
		return _currentSprite.getSpriteHeight();
	}

	@Override
	public int getWidth() {
		return _currentSprite.getSpriteWidth();
	}

	/**
	 * Moves the object in the specified direction
	 * @param delta
	 */
	public void move(Vector2D delta) {
		// Fractions are truncated toward zero, so a delta under one pixel does not move the
		// object.
		_position.offset((int)delta.x, (int)delta.y);
	}
	
	/**
	 * @return the speed coefficient of the object
	 */
	public double getSpeedScale() {
		return _speedScale;
	}
	
	/**
	 * Sets the speed modifier of the object's current animation
	 * @param speedScale
	 */
	public void setSpeedScale(double speedScale) {
		_speedScale = speedScale;
	}
	
	/**
	 * @return the object's current animation's sprite 
	 */
	public Sprite getCurrentSprite() {
		return _currentSprite;
	}
	
	/**
	 * Adds a new animation for the specified direction
	 * @param name animation name
	 * @param direction from 0 to 360
	 * @param SpriteSet animation Sprite
	 */
	public void addSprite(String name, int direction, Sprite SpriteSet) {
		if (!_animations.containsKey(name))
			_animations.put(name, new Animation(name));
		_animations.get(name).addSprite(direction, SpriteSet);
	}
	
	/**
	 * Sets the current animation
	 * @param name
	 */
	public void setCurrentAnimation(String name) {
		// Unknown names fall back to default, so getCurrentAnimation() may not return the
		// requested name.
		if (!_animations.containsKey(name))
			name = ANIM_DEFAULT;
		// Setting the running animation again neither restarts it nor raises events.
		if (!_currentAnimation.equals(name)) {
			_events.setAnimationChange(_currentAnimation, name);
			_currentAnimation = name;
			_currentSprite = _animations.get(_currentAnimation).getNearest(_currentAnimationDirection);
			_currentSprite.reset();
		}
	}
	
	/**
	 * @return the current animation
	 */
	public String getCurrentAnimation() {
		return _currentAnimation;
	}
	
	/**
	 * @param direction from 0 to 360 and it will pick the animation nearest to the one specified
	 */
	public void setCurrentAnimationDirection(int direction) {
		// % keeps the sign, so -90 stays -90. getNearest still matches it to 270, since |270 -
		// -90| = 360 gives distance 0.
		_currentAnimationDirection = (direction % 360);
		// Find the nearest animation
		_currentSprite = _animations.get(_currentAnimation).getNearest(_currentAnimationDirection);
		_currentSprite.reset();
	}
	
	/**
	 * @return the current animation's direction 
	 */
	public int getCurrentAnimationDirection() {
		return _currentAnimationDirection;
	}
	
	/**
	 * @return The Events that occurred in the last frame
	 */
	public Events getEvents() {
		return _events;
	}
	
	/**
	 * @return the object's movementStrategy
	 */
	public MovementStrategy getMovementStrategy() {
		return _movementStrategy;
	}
	
	void update(long delta, Scene scene) {
		
		// Read before updateFrame so the finished event fires only on the frame the sprite ends,
		// not on every later frame.
		boolean animFinished = _currentSprite.isAnimationEnded();
		
		_events.reset();
		// The speed scale scales the elapsed time. For example, delta 20 at scale 1.5 advances the
		// animation by 30.
		_currentSprite.updateFrame((int) (delta * _speedScale));
		
		Rect bb = scene.getBoundingBox();
		boolean wasInside = bb.contains(_position.x, _position.y);
		
		_movementStrategy.update(delta, scene, _events);
		
		// Fires only on the frame the position crosses out. An object already outside raises
		// nothing.
		if (wasInside && !bb.contains(_position.x, _position.y)) {
			if (_position.x < bb.left) {
				_events.setPlayableAreaLeave(Events.Direction.LEFT);
			} else if (_position.x >= bb.right) {
				_events.setPlayableAreaLeave(Events.Direction.RIGHT);
			} else if (_position.y < bb.top) {
				_events.setPlayableAreaLeave(Events.Direction.TOP);
			} else if (_position.y >= bb.bottom) {
				_events.setPlayableAreaLeave(Events.Direction.BOTTOM);
			}
		}
		
		if (!animFinished && _currentSprite.isAnimationEnded()) {
			_events.setAnimationFinished(_currentAnimation);
		}
	}

	@Override
	void render(Canvas canvas, Point scrollPos) {
		_currentSprite.draw(canvas,
				_position.x - scrollPos.x,
				_position.y - scrollPos.y,
				255);
	}
	
	@Override
	public boolean affectsBoundingBox() {
		return true;
	}
	
	// Animation class to store different directions of an animated sprite
	private static class Animation {
		
		private Map<Integer, Sprite> _sprites = new HashMap<Integer, Sprite>();
		String _name;
		
		Animation(String name) {
			_name = name;
		}
		
		void addSprite(int direction, Sprite SpriteSet) {
			_sprites.put(direction, SpriteSet);
		}
		
		// [0, 180] = distance
		// Reverse = 360 - distance
		int angularDistance(int dir0, int dir1) {
			// Example: 350 and 10 differ by 340, which gives a distance of 20.
			int dist = Math.abs(dir1 - dir0);
			if (dist <= 180)
				return dist;
			return 360 - dist;
		}
		
		Sprite getNearest(int direction) {
			
			// 361 is larger than any distance (at most 180), so the first entry always sets a
			// candidate. On ties, HashMap iteration order decides.
			int minDistance = 361;
			int goodDirection = 0;
			for (Map.Entry<Integer, Sprite> frame : _sprites.entrySet()) {
				int curDirection = frame.getKey();
				int distance = angularDistance(direction, curDirection);
				if (distance < minDistance) {
					minDistance = distance;
					goodDirection = curDirection;
				}
			}
			return _sprites.get(goodDirection);
		}
	}
	
}
