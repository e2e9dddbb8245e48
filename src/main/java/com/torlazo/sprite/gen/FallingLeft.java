/*
 * Builds and caches a 17-frame looping sprite from the first call's sheet, then returns a copy on
 * each call. Each copy shares the sheet and frame list but has its own frame counter and time.
 * Each frame info gives the pivot that draw subtracts from the target point, and the x/y step that
 * updateFrame adds to the position delta when it advances into that frame.
 */
package com.torlazo.sprite.gen;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.torlazo.sprite.Sprite;
import com.torlazo.sprite.SpriteFrameInfo;

public class FallingLeft {
	private final static int FPS = 30;
	private final static int NFRAMES = 17;
	/**
	 * With 17 frames in 5 columns, Sprite lays out 4 rows (3 full and 1 with 2 frames), so each
	 * cell is sheet width/5 by height/4.
	 */
	private final static int NCOLUMNS = 5;
	private static Sprite _instance = null;

	public static Sprite getSprite(Bitmap sheet) {

		if (_instance == null) {
			_instance = new Sprite(sheet, NCOLUMNS, NFRAMES, FPS, true);
			// Over one full loop the x steps sum to 0, so there is no net drift; 1000/30 gives 33
			// ms a frame, about 561 ms a loop.
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 47), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 47), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 46), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 47), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 47), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 48), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 50), new Point(1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 50), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 51), new Point(1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 51), new Point(1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 51), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 51), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 51), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 50), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(20, 48), new Point(-1, 0)));
		}

		return _instance.newInstance();
	}

}
