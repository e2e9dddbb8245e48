/*
 * Builds a Scene step by step through chained calls. Each call forwards to the single Scene
 * created in the constructor and returns the builder, and build() hands back that same instance.
 * Inventories are also kept in a map by name, so addInventoryItem can route items to them; an
 * inventory must therefore be added before its items. setupScroll reads the scene's bounding box,
 * so it should run after every object has been added.
 */
package com.torlazo.scene;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.torlazo.sprite.Sprite;

import java.util.HashMap;
import java.util.Map;

public class SceneBuilder {
	private static final int DEFAULT_GRID_SIDE = 32;

	private Scene _scene = null;
	/**
	 * Keyed by getName(). Adding a second inventory with the same name replaces the map entry, so
	 * later items go to the newer one, although both were passed to the scene.
	 */
	private Map<String, Inventory> _inventories = new HashMap<String, Inventory>();

	public SceneBuilder(int gridSide) {
		_scene = new Scene(gridSide);
	}

	public SceneBuilder() {
		_scene = new Scene(DEFAULT_GRID_SIDE);
	}

	public SceneBuilder addStaticObj(StaticObject obj) {
		_scene.addStaticObject(obj);
		return this;
	}

	public SceneBuilder addStaticObj(StaticObject obj, boolean draggable, boolean canOverlap, int zIndex) {
		obj.setDraggable(draggable);
		obj.setZIndex(zIndex);
		obj.setCanOverlap(canOverlap);
		_scene.addStaticObject(obj);
		return this;
	}

	public SceneBuilder addDynamicObj(DynamicObject obj) {
		// Every dynamic object gets z-index 10, which overrides any value set before this call.
		obj.setZIndex(10);
		_scene.addDynamicObject(obj);
		return this;
	}

	public SceneBuilder addInventory(Inventory inventory) {
		_inventories.put(inventory.getName(), inventory);
		_scene.addInventory(inventory);
		return this;
	}

	public SceneBuilder addInventoryItem(String inventoryName, String name, Bitmap inventoryBitmap,
			Sprite sprite, Point[] shape, Point position, boolean draggable, boolean canOverlap,
			int zIndex, int amount) {
		// Throws a RuntimeException when no inventory with that name was added through
		// addInventory.
		if (!_inventories.containsKey(inventoryName)) {
			throw new RuntimeException("Unknown inventory: " + inventoryName);
		}
		_inventories.get(inventoryName).addObject(name, inventoryBitmap, sprite,
				shape, position, draggable, canOverlap, zIndex, amount);
		return this;
	}

	public SceneBuilder addTimer(TimerObject timer, int zIndex) {
		timer.setZIndex(zIndex);
		_scene.addTimer(timer);
		return this;
	}

	public SceneBuilder addCheckPoint(CheckPoint cpoint) {
		_scene.addCheckPoint(cpoint);
		return this;
	}

	public SceneBuilder setLogic(Scene.Logic logic) {
		_scene.setLogic(logic);
		return this;
	}

	/**
	 * Call this after every object is added, because the bounding box is read now. Example: box
	 * 0..800 wide, screen 480, object x 100: 100-240=-140, raised to 0, capped at 800-480=320, so
	 * 0. If the box is narrower, say 400 from x 0, scroll is (400-480)/2=-40.
	 */
	public SceneBuilder setupScroll(String centerObject, int screenWidth, int screenHeight) {
		Rect bb = _scene.getBoundingBox();
		Point objCenter = _scene.getSceneObjectByName(centerObject).getPosition();
		// This centered value is kept on any axis where the box fits within the screen; only a
		// larger axis is recomputed around the object below.
		int scrollX = bb.left + (bb.width() - screenWidth) / 2;
		int scrollY = bb.top + (bb.height() - screenHeight) / 2;
		if (bb.width() > screenWidth) {
			scrollX = objCenter.x - screenWidth / 2;
			scrollX = Math.max(bb.left, scrollX);
			scrollX = Math.min(bb.right - screenWidth, scrollX);
		}
		if (bb.height() > screenHeight) {
			scrollY = objCenter.y - screenHeight / 2;
			scrollY = Math.max(bb.top, scrollY);
			scrollY = Math.min(bb.bottom - screenHeight, scrollY);
		}
		
		_scene.setScroll(scrollX, scrollY);
		return this;
	}

	/**
	 * Returns the builder's own Scene rather than a copy, so builder calls made after build()
	 * still change it.
	 */
	public Scene build() {
		return _scene;
	}
}
