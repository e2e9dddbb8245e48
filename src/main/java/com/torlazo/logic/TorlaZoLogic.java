/*
 * Runs the rules of a level each frame. create looks up, by name, the dynamic objects named
 * gallina, the clock, the lock and both button states, and stores each object's start position as
 * its first checkpoint. update then recolours the clock as it nears zero and ends the game as lost
 * at zero. It passes every object, with its own checkpoint, to updatePersonaje, which reacts to
 * that frame's events: falling, hatching, leaving the area, the button, teleporting and speeding
 * up. create must run before update.
 */
package com.torlazo.logic;

import android.graphics.Color;
import android.graphics.Point;

import com.torlazo.audio.Audio;
import com.torlazo.scene.DynamicObject;
import com.torlazo.scene.Intersection;
import com.torlazo.scene.Scene;
import com.torlazo.scene.StaticObject;
import com.torlazo.scene.TimerObject;
import com.torlazo.scene.movement.MovementStrategy;
import com.torlazo.util.Ray;

import java.util.ArrayList;
import java.util.List;

public class TorlaZoLogic implements Scene.Logic {

	public final static int SCREAM_EFFECT = 1;
	public final static int BACKGROUND_MUSIC = 1;
	public final static int GAME_OVER_EFFECT = 2;
	public final static int GAME_WIN_EFFECT = 3;
	
	private List<DynamicObject> _personajes;
	private TimerObject _timer;
	private StaticObject _bloqueo;
	private StaticObject _boton;
	private StaticObject _botonPulsado;
	/**
	 * One checkpoint per dynamic object at the same index; updatePersonaje moves the Point in
	 * place, so the latest checkpoint persists across frames.
	 */
	private List<Point> _checkPoints = new ArrayList<Point>();
	
	public void updatePersonaje(Scene scene, DynamicObject personaje, Point checkPoint) {
		
		int posPX = personaje.getPosition().x;
		int posPY = personaje.getPosition().y;
		
		// Gravity is raised to 10 only while falling plays, and any interruption of falling
		// restores the default.
		if (personaje.getEvents().animationStarted("falling"))
			personaje.getMovementStrategy().setGravity(10);
		
		if (personaje.getEvents().animationInterrupted("falling"))
			personaje.getMovementStrategy().setGravity(MovementStrategy.DEFAULT_GRAVITY);
			
		if (personaje.getEvents().standsOn("egg") && _timer.getSecond() > 0) {
			personaje.setCurrentAnimation("hatch");
			// Pausing keeps the clock from reaching zero, and so from ending the game as lost,
			// while hatch plays.
			_timer.pause();
		}

		if (personaje.getEvents().animationFinished("hatch")) {
			Audio.instance().stopMusic(BACKGROUND_MUSIC);
			Audio.instance().playEffect(GAME_WIN_EFFECT);
			scene.gameOver(true);
		}
			
		// Outside the scene bounding box it restarts at its checkpoint, facing 0, with default
		// gravity; this is skipped once time is up.
		if (!scene.getBoundingBox().contains(posPX, posPY) && _timer.getSecond() > 0) {
			personaje.setCurrentAnimation("walking");
			personaje.setCurrentAnimationDirection(0);
			personaje.setPosition(checkPoint.x, checkPoint.y);
			personaje.getMovementStrategy().setGravity(MovementStrategy.DEFAULT_GRAVITY);
			
			Audio.instance().playEffect(SCREAM_EFFECT);
		}
		
		if (personaje.getEvents().collidesWith("button")
			|| personaje.getEvents().standsOn("button")) {
			// Running this on every frame of contact is harmless, since it only sets visibility.
			_bloqueo.setActiveAndVisible(false);
			_boton.setActiveAndVisible(false);
			_botonPulsado.setActiveAndVisible(true);
		}
		
		// The teleport only starts near the middle of the tile
		if (personaje.getEvents().standsOn("teleport")
				&& !personaje.getCurrentAnimation().equals("teleport")
				&& (posPX % 64) > 30
				&& (posPX % 64) < 34) {
			personaje.setCurrentAnimation("teleport");
		}
		
		// Calculate the exit position depending on the current direction
		if (personaje.getEvents().animationFinished("teleport")) {
			if (personaje.getCurrentAnimationDirection() == 0) {
				// Facing 0: move 192 px (three 64 px tiles), then snap to one pixel past the
				// tile's left edge; e.g. x=223 gives 415, 415%64=31, 415-30=385.
				posPX += 192;
				posPX -= (posPX % 64) - 1;
			} else {
				// Other directions: back to the tile's left edge, then 129 more, landing on the
				// last pixel of the tile three to the left; e.g. x=223 gives 223-(31+129)=63.
				posPX -= (posPX % 64) + 129;
			}
			personaje.setPosition(posPX, posPY - 1);
			personaje.setCurrentAnimation("teleportBack");
			
			if (scene.insideStaticObject(posPX, posPY - 1)) {
				// Gravity is turned off while stuck, so it doesn't fall during teleportBack; the
				// handler below restores it.
				personaje.getMovementStrategy().setGravity(0);
			}
		}
		
		// After teleporting, go back to the checkpoint if stuck inside a static object. Otherwise, change the animation to default
		if (personaje.getEvents().animationFinished("teleportBack")) {
			personaje.getMovementStrategy().setGravity(MovementStrategy.DEFAULT_GRAVITY);
			// Ray from the current position pointing 16 px straight up.
			Ray r = new Ray(personaje.getPosition().x, personaje.getPosition().y, 0, -16);
			Intersection inter = new Intersection();
			
			// Uses the position read at the start of this frame; if that point is inside a static
			// object and the upward ray reports no hit, it is sent back to its checkpoint.
			if (scene.insideStaticObject(posPX, posPY) && !scene.intersection(r, inter, true)) {
				personaje.setCurrentAnimation("walking");
				personaje.setCurrentAnimationDirection(0);
				personaje.setPosition(checkPoint.x, checkPoint.y);
				
				Audio.instance().playEffect(SCREAM_EFFECT);
			} else {
				personaje.setCurrentAnimation("default");
			}
		}
		
		// Speed rises to 1.5 at ten seconds left and to 2.0 at five, and cry starts at zero.
		if (_timer.reachesSecond(10))
			personaje.setSpeedScale(1.5);
		
		if (_timer.reachesSecond(5))
			personaje.setSpeedScale(2.0);
		
		if (_timer.reachesSecond(0))	
			personaje.setCurrentAnimation("cry");

		// Checked last with the start-of-frame position, writing into the shared Point.
		if (scene.isCheckPoint(posPX, posPY))
			checkPoint.set(posPX, posPY);
	}
	
	@Override
	public void update(Scene scene) {
		if (scene.isFirstFrame()) {
			// Background music loops at volume 0.3 from the first frame.
			Audio.instance().playMusic(BACKGROUND_MUSIC, true, 0.3f);
			// The null check covers scenes where _botonPulsado was not set.
			if (_botonPulsado != null)
				_botonPulsado.setActiveAndVisible(false);
		}
		
		if (_timer.reachesSecond(10)) {
			_timer.setColor(Color.rgb(0xdf, 0x94, 0));
		}
		if (_timer.reachesSecond(5)) {
			_timer.setColor(Color.rgb(0xaa, 0x17, 0x17));
		}
		// Stopping music, pausing and reporting a loss all happen on the single frame the clock
		// reaches zero.
		if (_timer.reachesSecond(0)) {
			Audio.instance().stopMusic(BACKGROUND_MUSIC);
			Audio.instance().playEffect(GAME_OVER_EFFECT);
			_timer.pause();
			scene.gameOver(false);
		}
		
		int nChars = _personajes.size();

		// Both lists are filled in the same order in create, so index i pairs each object with its
		// own checkpoint.
		for (int i = 0; i < nChars; ++i)
			updatePersonaje(scene, _personajes.get(i), _checkPoints.get(i));
	}
	@Override
	public void create(Scene scene) {
		_personajes = scene.getDynamicObjectListByName("gallina");
		_timer = scene.getTimerObjectByName("reloj");
		_bloqueo = scene.getStaticObjectByName("lock");
		_boton = scene.getStaticObjectByName("button");
		_botonPulsado = scene.getStaticObjectByName("buttonPressed");
		
		// A new Point is made, so later checkpoint updates never move the object itself.
		for (DynamicObject personaje : _personajes)
			_checkPoints.add(new Point(personaje.getPosition().x, personaje.getPosition().y));
	}

}
