package com.torlazo.scene;

import java.util.HashSet;
import java.util.Set;

// The Events class keeps track of events that occur during a frame update, such as collisions and animation changes
public class Events {
	
	public enum Direction {
		TOP,
		BOTTOM,
		LEFT,
		RIGHT
	}
	
	/**
	 * Holds at most one floor name, one leave direction and one name for each animation event per
	 * frame. A later set overwrites the earlier value.
	 */
	private String _standsOn = null;
	private Set<String> _collisions = new HashSet<String>();
	private Direction _leavesPlayableArea = null;
	private String _animationInterrupted = null;
	private String _animationStarted = null;
	private String _animationFinished = null;
	
	/**
	 * @return true if the object collides with any object, false if not
	 */
	public boolean collides() {
		return !_collisions.isEmpty();
	}
	
	/**
	 * @param objectName name of the object that can be be colliding with
	 * @return true if it's colliding to that object
	 */
	public boolean collidesWith(String objectName) {
		return _collisions.contains(objectName);
	}
	
	/**
	 * @return true if the object stands on any platform
	 */
	public boolean standsOnFloor() {
		return _standsOn != null;
	}
	
	/**
	 * @return true if the object stands on the given object
	 */
	public boolean standsOn(String objectName) {
		// equals is called on the argument, so an unset field simply gives false. The argument
		// itself must not be null.
		return objectName.equals(_standsOn);
	}
	
	/**
	 * @return true if it leaves the playable area though any border (W, N, E, S)
	 */
	public boolean leavesPlayableArea() {
		return _leavesPlayableArea != null;
	}
	
	/**
	 * @return true if it leaves the playable area though a given border. W, N, E, S <-> Direction.*
	 */
	public boolean leavesPlayableArea(Direction d) {
		// d must not be null, while an unset field gives false.
		return d.equals(_leavesPlayableArea);
	}
	
	/**
	 * @param animationName compares that with the interrupted animation, if there was any
	 * @return true if it the parameter is the same as the interrupted animation
	 */
	public boolean animationInterrupted(String animationName) {
		// Each check is against this frame only. reset() clears the fields before every update.
		return animationName.equals(_animationInterrupted);
	}
	
	/**
	 * @param animationName compares that with the started animation, if there was any
	 * @return true if it the parameter is the same as the started animation
	 */
	public boolean animationStarted(String animationName) {
		return animationName.equals(_animationStarted);
	}
	
	/**
	 * @param animationName compares that with the finished animation, if there was any
	 * @return true if it the parameter is the same as the finished animation
	 */
	public boolean animationFinished(String animationName) {
		return animationName.equals(_animationFinished);
	}
	
	// Clears all events stored
	void reset() {
		_standsOn = null;
		_collisions.clear();
		_leavesPlayableArea = null;
		_animationInterrupted = null;
		_animationStarted = null;
		_animationFinished = null;
	}
	
	/**
	 * Declares the object is colliding to objectName
	 * @param objectName
	 */
	public void addCollision(String objectName) {
		_collisions.add(objectName);
	}
	
	/**
	 * Declares the object is standing on objectName
	 * @param objectName
	 */
	public void setStandsOn(String objectName) {
		_standsOn = objectName;
	}
	
	/**
	 * Declares the object leaves the playable area through side d (W, N, E, S)
	 * @param d Direction
	 */
	public void setPlayableAreaLeave(Direction d) {
		_leavesPlayableArea = d;
	}
	
	/**
	 * Declares the animations were changed
	 * @param from starting animation
	 * @param to target animation
	 */
	void setAnimationChange(String from, String to) {
		// One change sets both fields, so animationInterrupted(from) and animationStarted(to) are
		// true in the same frame.
		_animationInterrupted = from;
		_animationStarted = to;
	}
	
	/**
	 * Declares the animation finished
	 * @param animation name of the finished animation
	 */
	void setAnimationFinished(String animation) {
		_animationFinished = animation;
	}
	
}
