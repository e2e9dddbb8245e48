/*
 * Keeps every object in one z-sorted list for drawing, plus typed lists used for updating, ray
 * tests, picking and lookup by name. Touch events go first to the inventories and then to the drag
 * manager the scene owns. update advances dynamic objects, then timers, then the logic, whose
 * create runs once before its first update. Ray tests look only at static objects. The scroll
 * offset set from outside is applied at render time and when picking.
 */
package com.torlazo.scene;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.torlazo.util.Ray;
import com.torlazo.util.Vector2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
* Scene objects can be dynamic (such as the characters) or static.
* The scene also holds "logic", that is an object that is created once and
* updated every frame.
*/
public class Scene
{
	/**
	 * create runs in the first update call that finds a logic set, and update then follows it in
	 * that same call.
	 */
	public interface Logic 
	{
	// create stage
		public void create(Scene scene); 
	// update stage
		public void update(Scene scene);
	}

// instance data
	private List<SceneObject> _allObjs = new ArrayList<SceneObject>();
	/**
	 * Each add method puts the object into _allObjs and into exactly one typed list.
	 */
	private List<DynamicObject> _dynamicObjs = new ArrayList<DynamicObject>();
	private List<StaticObject> _staticObjs = new ArrayList<StaticObject>();
	private List<Inventory> _inventories = new ArrayList<Inventory>();
	private List<TimerObject> _timers = new ArrayList<TimerObject>();
	private List<CheckPoint> _checkPoints = new ArrayList<CheckPoint>();
	/**
	 * _scroll is set from outside; render copies it into _currentScroll so every object in a frame
	 * gets the same offset.
	 */
	private Point _scroll = new Point(0, 0);
	private Point _currentScroll = new Point(0, 0);
	private Logic _logic = null;
	private boolean _logicCreated = false;
	private boolean _firstFrame = true;
	private Rect _boundingBox = new Rect();
	private final Vector2D _obstacleNormal = new Vector2D();
	private SceneEventListener _sceneEventListener = null;
	private DndManager _dndManager;
	
	public Scene(int gridSide)
	{
		// The drag manager is created once per scene, and each inventory added later shares it.
		_dndManager = new DndManager(this, gridSide);
	}

	public boolean processEvent(MotionEvent event, boolean paused)
	{
		boolean hadFocus = false;
		final int numInventories = _inventories.size();
		// Inventories are asked in the order they were added; the first one to consume the event
		// ends processing.
		for (int i = 0; i < numInventories; ++i) {
			if (_inventories.get(i).processEvent(event, paused)) {
				hadFocus = true;
				return hadFocus;
			}
		}

		// While paused, the drag manager never sees the event.
		hadFocus = (paused) ? false : _dndManager.processEvent(event);

		return hadFocus;
	}
	
	public void update(final long deltaMS)
	{
		final int numDynObjs = _dynamicObjs.size();
		// Dynamic objects update before timers, and timers before the logic, so the logic sees
		// state already advanced for this frame.
		for (int i = 0; i < numDynObjs; ++i) {
			DynamicObject dynamicObj = _dynamicObjs.get(i);
			dynamicObj.update(deltaMS, this);
		}

		final int numTimers = _timers.size();
		for (int i = 0; i < numTimers; ++i) {
			TimerObject timer = _timers.get(i);
			timer.update(deltaMS, this);
		}
		
		if (_logic != null) {
			if (!_logicCreated) {
				_logic.create(this);
				_logicCreated = true;
			}
			_logic.update(this);
		}

		// isFirstFrame stays true until the first update call finishes.
		_firstFrame = false;
	}
	
	/**
	* Return true if this ray hit something (and where, by modifying the intersection object)
	* allowFromInside: if the ray originates inside an object, allow this to be considered a hit,
	*    otherwise ignore it.
	*/
	public boolean intersection(final Ray ray, Intersection nearest, boolean allowFromInside)
	{
		// 2.0 means no hit: only factors below it count, and the smallest one wins.
		double nearestFactor = 2.0f;
		SceneObject target = null;
		final Vector2D normal = nearest.getNormal();
		final int numObjs = _staticObjs.size();

		for (int i = 0; i < numObjs; ++i) {
			StaticObject obstacle = _staticObjs.get(i);
			// Each object writes its own normal here; only the nearest target's is kept.
			double currentIntersection = obstacle.intersection(ray, _obstacleNormal);
			// With allowFromInside false, an obstacle holding the ray's start point is skipped, so
			// a ray leaving an object is not stopped by it.
			if (currentIntersection < nearestFactor && 
				(allowFromInside || !obstacle.contains(ray.x, ray.y))) {
				nearestFactor = currentIntersection;
				normal.set(_obstacleNormal.x, _obstacleNormal.y);
				target = obstacle;
			}
		}
		
		boolean hit = false;
		// On a miss, nearest is left unchanged.
		if (nearestFactor < 2.0f) {
			nearest.setFactor(nearestFactor);
			nearest.setTarget(target);
			hit = true;
		}
		
		return hit;
	}
	
	/**
	* Render the scene on a canvas.
	*/
	public void render(Canvas canvas)
	{
		_currentScroll.set(_scroll.x, _scroll.y);
		
		int numObjs = _allObjs.size();

		for (int i = 0; i < numObjs; ++i) {
			SceneObject object = _allObjs.get(i);
			object.render(canvas, _currentScroll);
		}

		// The drag manager draws last, above every scene object.
		_dndManager.render(canvas);
	}
	
	public void addStaticObject(StaticObject object)
	{
		_staticObjs.add(object);
		addSceneObject(object);
	}
	
	public void addDynamicObject(DynamicObject object)
	{
		_dynamicObjs.add(object);
		addSceneObject(object);
	}

	public void addInventory(Inventory inventory)
	{
		// The inventory receives the shared drag manager here, which it needs to start drags.
		inventory.setDndManager(_dndManager);
		_inventories.add(inventory);
		addSceneObject(inventory);		
	}

	public void addTimer(TimerObject timer)
	{
		_timers.add(timer);
		addSceneObject(timer);		
	}

	public void addCheckPoint(CheckPoint cpoint)
	{
		_checkPoints.add(cpoint);
		addSceneObject(cpoint);		
	}

	private void addSceneObject(SceneObject object)
	{
		_allObjs.add(object);
		// Sorting on every add keeps _allObjs in render order, and Collections.sort is stable, so
		// equal z-indexes keep insertion order.
		Collections.sort(_allObjs, new SceneObject.ZIndexComparator());
		Point position = object.getPosition();

		// The box only ever grows by union; removing an object does not shrink it.
		if (object.affectsBoundingBox()) {
			_boundingBox.union(
				position.x,
				position.y, 
				position.x + object.getWidth(),
				position.y + object.getHeight()
			);
		}
	}
	
	public void delStaticObject(StaticObject object)
	{
		// The bounding box is left as it was.
		_staticObjs.remove(object);
		_allObjs.remove(object);
	}

	public Rect getBoundingBox() { return _boundingBox; }

	/**
	* Return the first draggable static object (can be overlapping, so the first object is returned) that 
	* is under the point (x, y), if any. Otherwise return null.
	*/
	public StaticObject pickStaticObject(double x, double y, boolean useShape)
	{
		StaticObject obstacle;
                // x and y are screen coordinates, shifted by scroll into scene space. With
                // useShape the precise contains test is used, otherwise the bounding-box test. The
                // first draggable match in insertion order wins.
                if (useShape) {
                        for (Iterator<StaticObject> it = _staticObjs.iterator(); it.hasNext(); ) {
                                obstacle = it.next();
                                if (obstacle.isDraggable()) {
                                        if (obstacle.contains(_scroll.x + x, _scroll.y + y)) {
                                                return obstacle;
                                        }
                                }
                        }
                } else {
                        for (Iterator<StaticObject> it = _staticObjs.iterator(); it.hasNext(); ) {
                                obstacle = it.next();
                                if (obstacle.isDraggable()) {
                                        if (obstacle.containsBB(_scroll.x + x, _scroll.y + y)) {
                                                return obstacle;
                                        }
                                }
                        }
                }
		return null;
	}

	public boolean insideStaticObject(double x, double y)
	{
		// Unlike picking, x and y are used as given, and any static object counts, draggable or
		// not.
		for (Iterator<StaticObject> it = _staticObjs.iterator(); it.hasNext(); ) {
			StaticObject obstacle = it.next();
			if (obstacle.contains(x, y)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	* Return true if inObj overlaps another active static object that cannot be overlapped;
	* if area is given, it receives the overlapping region.
	*/
	public boolean getStaticObjectsOverlap(StaticObject inObj, Rect area)
	{
		for (Iterator<StaticObject> it = _staticObjs.iterator(); it.hasNext(); ) {
			StaticObject obj = it.next();
			if (inObj == obj || obj.getCanOverlap() || !obj.isActive())
				continue;
			
			// Positions are taken relative to inObj's origin, e.g. inObj at (100,100) sized 50x50
			// and obj at (130,120) sized 40x40 give 30, 20, 70, 60. That overlaps, and area
			// becomes (130,120)-(150,150). Objects that only touch edges do not overlap.
			final int posx = obj.getPosition().x - inObj.getPosition().x;
			final int posy = obj.getPosition().y - inObj.getPosition().y;
			final int pos2x = posx + obj.getWidth();
			final int pos2y = posy + obj.getHeight();
			
			boolean overlap = 
				(posx < inObj.getWidth() && posy < inObj.getHeight() &&
				pos2x > 0 && pos2y > 0);
			
			if (overlap) {
				if (area != null) {
					area.left = inObj.getPosition().x + 
						Math.max(0, posx);
					area.top = inObj.getPosition().y + 
						Math.max(0, posy);
					area.right = inObj.getPosition().x + 
						Math.min(inObj.getWidth(), pos2x);
					area.bottom = inObj.getPosition().y + 
						Math.min(inObj.getHeight(), pos2y);
				}
				// The search stops at the first overlap, so area covers that one object only.
				return true;
			}
		}

		return false;	
	}
	
	public Point getScroll() { return _scroll; }
	/**
	 * The point is changed in place, so a Point taken from getScroll shows later changes.
	 */
	public void setScroll(int x, int y) { _scroll.set(x, y); }

	public DynamicObject getDynamicObjectByName(String name)
	{
		for (Iterator<DynamicObject> it = _dynamicObjs.iterator(); it.hasNext(); ) {
			DynamicObject object = it.next();
			// Names are compared by value here and in the lookups below, so an equal string built
			// at runtime matches.
			if (object.getName().equals(name)) {
				return object;
			}
		}
		
		return null;
	}

	public List<DynamicObject> getDynamicObjectListByName(String name)
	{
		// A new list is built each time, and it is empty when nothing matches.
		List<DynamicObject> list = new ArrayList<DynamicObject>();
		for (Iterator<DynamicObject> it = _dynamicObjs.iterator(); it.hasNext(); ) {
			DynamicObject object = it.next();
			if (object.getName().equals(name)) {
				list.add(object);
			}
		}
		return list;
	}
	
	public StaticObject getStaticObjectByName(String name)
	{
		for (Iterator<StaticObject> it = _staticObjs.iterator(); it.hasNext(); ) {
			StaticObject object = it.next();
			if (object.getName().equals(name)) {
				return object;
			}
		}
		
		return null;
	}

	public Inventory getInventoryByName(String name)
	{
		for (Iterator<Inventory> it = _inventories.iterator(); it.hasNext(); ) {
			Inventory object = it.next();
			if (object.getName().equals(name)) {
				return object;
			}
		}
		return null;
	}

	public TimerObject getTimerObjectByName(String name)
	{
		for (Iterator<TimerObject> it = _timers.iterator(); it.hasNext(); ) {
			TimerObject object = it.next();
			if (object.getName().equals(name)) {
				return object;
			}
		}
		
		return null;
	}
	
	public SceneObject getSceneObjectByName(String name)
	{
		for (Iterator<SceneObject> it = _allObjs.iterator(); it.hasNext(); ) {
			SceneObject object = it.next();
			if (object.getName().equals(name)) {
				return object;
			}
		}
		
		return null;
	}
	
	public void setLogic(Logic logic) { _logic = logic; }
	public boolean isFirstFrame() { return _firstFrame; }

	public void gameOver(boolean success)
	{
		// With no listener set, gameOver does nothing.
		if (_sceneEventListener != null) {
			_sceneEventListener.gameOver(success);
		}
	}

	public void setSceneEventListener(SceneEventListener listener)
	{
		_sceneEventListener = listener;
	}

	public DndManager getDndManager() { return _dndManager; }

	/**
	 * True when any checkpoint contains the point, so with no checkpoints the result is false.
	 */
	public boolean isCheckPoint(int x, int y)
	{
		final int nCP = _checkPoints.size();

		for (int i = 0; i < nCP; ++i) {
			CheckPoint cp = _checkPoints.get(i);
			if (cp.contains(x, y))
				return true;
		}

		return false;
	}
}
