/*
 * Lazily builds and caches one Sprite from a bitmap plus a fixed list of 30 point pairs, then
 * hands out newInstance results from that cache on every call. Later calls ignore their bitmap.
 * Each first point has x 17 and y between 39 and 45, and each second point has y 0 and x between
 * -1 and 2.
 */
package com.torlazo.sprite.gen;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.torlazo.sprite.Sprite;
import com.torlazo.sprite.SpriteFrameInfo;

public class WalkingRight {
	/**
	 * Stays null until getSprite first runs, after which it holds the Sprite built from that first
	 * bitmap.
	 */
	private static Sprite _instance = null;
	
	/**
	 * Equal to the count of addFrameInfo calls that follow.
	 */
	private static final int NFRAMES = 30;
	private static final int FPS = 30;
	private static final int NCOLUMNS = 6;
		
	
	public static Sprite getSprite(Bitmap bitmap) {
		// Any call after the first skips this block, so editing the table takes effect only for a
		// newly loaded class.
		if (_instance == null) {
		_instance = new Sprite(bitmap, NCOLUMNS, FPS, NFRAMES, true);
		
		// The first-point y values repeat WalkingLeft's sequence entry for entry, 45 down to 39
		// and back, then down to 40. Only the x of 17 (28 there) and the second points differ.
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 45), new Point(0, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 45), new Point(2, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 43), new Point(1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 41), new Point(0, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 40), new Point(-1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 39), new Point(-1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 40), new Point(0, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 40), new Point(1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 41), new Point(2, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 43), new Point(2, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 44), new Point(2, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 44), new Point(2, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 45), new Point(2, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 45), new Point(1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 45), new Point(0, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 45), new Point(1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 44), new Point(0, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 43), new Point(1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 42), new Point(0, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 40), new Point(-1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 40), new Point(-1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 40), new Point(0, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 40), new Point(1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 41), new Point(2, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 43), new Point(1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 44), new Point(2, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 45), new Point(2, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 45), new Point(1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 45), new Point(1, 0)));
		_instance.addFrameInfo(new SpriteFrameInfo(new Point(17, 45), new Point(0, 0)));
		}
		
		// Returns newInstance on the cached template rather than the template itself.
		return _instance.newInstance();
	}
}
