/*
 * Caches a 17-frame looping sprite built from the sheet given on the first call, then hands out
 * copies with their own frame position. The copies share the cached sheet and frame list. Each
 * frame info gives a pivot for drawing and an x/y step that Sprite.updateFrame adds to the
 * object's position delta as frames advance.
 */
package com.torlazo.sprite.gen;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.torlazo.sprite.Sprite;
import com.torlazo.sprite.SpriteFrameInfo;

public class FallingRight {
	private final static int FPS = 30;
	private final static int NFRAMES = 17;
	/**
	 * 17 frames over 5 columns makes 4 rows in Sprite, so each cell is a fifth of the sheet's
	 * width and a quarter of its height.
	 */
	private final static int NCOLUMNS = 5;
	private static Sprite _instance = null;

	public static Sprite getSprite(Bitmap sheet) {

		if (_instance == null) {
			_instance = new Sprite(sheet, NCOLUMNS, NFRAMES, FPS, true);
			// The pivot y runs 47, 47, 46, … 51 … 48, the same sequence as FallingLeft with pivot
			// x 24. One 17-frame loop of x steps sums to -1 px, about 561 ms at 33 ms a frame.
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 47), new Point(1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 47), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 46), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 47), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 47), new Point(-2, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 48), new Point(-2, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 49), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 50), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 50), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 51), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 51), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 51), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 51), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 51), new Point(1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 50), new Point(1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 49), new Point(2, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(24, 48), new Point(2, 0)));
		}

		return _instance.newInstance();
	}

}
