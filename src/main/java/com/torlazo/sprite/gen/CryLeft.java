/*
 * Builds the one-frame looping sprite on the first call, keeping that call's sheet for good, and
 * returns copies that share its sheet and frame list. The pivot (33, 30) anchors drawing, and the
 * zero step never moves the object.
 */
package com.torlazo.sprite.gen;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.torlazo.sprite.Sprite;
import com.torlazo.sprite.SpriteFrameInfo;

public class CryLeft {
	private final static int FPS = 30;
	private final static int NFRAMES = 1;
	private final static int NCOLUMNS = 1;
	private static Sprite _instance = null;

	public static Sprite getSprite(Bitmap sheet) {

		if (_instance == null) {
			_instance = new Sprite(sheet, NCOLUMNS, NFRAMES, FPS, true);
			_instance.addFrameInfo(new SpriteFrameInfo(new Point(33, 30), new Point(0, 0)));
		}

		return _instance.newInstance();
	}

}
