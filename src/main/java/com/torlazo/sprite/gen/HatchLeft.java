/*
 * Builds, on the first call, a 50-frame sprite that plays once, using that call's sheet. Every
 * later call gets a fresh copy sharing the sheet and frame list, with its own frame counter and
 * time. Each frame info sets the pivot that draw subtracts from the target point, so a larger
 * pivot y draws the image higher. It also sets the x/y step that Sprite.updateFrame adds to the
 * position delta as each frame is entered.
 */
package com.torlazo.sprite.gen;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.torlazo.sprite.Sprite;
import com.torlazo.sprite.SpriteFrameInfo;

public class HatchLeft {
	private final static int FPS = 30;
	private final static int NFRAMES = 50;
	/**
	 * 50 frames over 8 columns gives Sprite 6 full rows plus one holding 2 frames, 7 rows in all.
	 * Each cell is sheet width/8 by height/7.
	 */
	private final static int NCOLUMNS = 8;
	private static Sprite _instance = null;

	public static Sprite getSprite(Bitmap sheet) {

		if (_instance == null) {
			// Not looping, so updateFrame stops advancing at frame 49 and isAnimationEnded turns
			// true. At 33 ms a frame, reaching it takes over 49 × 33 = 1617 ms.
			_instance = new Sprite(sheet, NCOLUMNS, NFRAMES, FPS, false);
			// Since the animation never wraps, frame 0's step, zero here, reaches the position
			// delta only through reset.
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 44), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 45), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 47), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(-1, 0)));
			// Pivot y climbs from 44 to 68 by frames 10 and 11, so the image is drawn up to 24 px
			// higher, then eases back to 49.
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 53), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 56), new Point(-2, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 60), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 63), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 66), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 67), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 68), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 68), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 67), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 66), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 65), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 63), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 61), new Point(-2, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 58), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 56), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 54), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 52), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 50), new Point(-1, 0)));
			// From here the x steps mostly cancel, alternating between -2 and +2. Summed over
			// frames 1 to 49, every step totals -22 px in x, and no frame moves y.
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 48), new Point(1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(-2, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 48), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(2, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(-2, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 48), new Point(1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(-1, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(28, 49), new Point(0, 0)));
		}

		return _instance.newInstance();
	}

}
