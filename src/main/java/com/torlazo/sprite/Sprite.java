package com.torlazo.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;

/* Generic Sprite class that takes a Sprite sheet and parses it to give the desired frame */
public class Sprite {

	private static final boolean DEBUG = false;

	private Bitmap _sheet;
	private int _spriteWidth;
	private int _spriteHeight;

	private int _columns;

	private int _rows;

	private int _mspf; // miliseconds per frame
	private int _nFrames;
	private int _curFrame = 0;
	private SpriteFrameInfo _curFrameInfo = null;
	private long _curFrameTime = 0;

	// Rectangle to draw on canvas
	private Rect _srcRectangle = new Rect();
	private Rect _tgtRectangle = new Rect();
	private Point _positionDelta = new Point();

	// Frames info in order
	private ArrayList<SpriteFrameInfo> _frameInfoList = new ArrayList<SpriteFrameInfo>();

	// Whether or not this sprite loops
	private boolean _looping;

	// Alpha Paint to render the sprite
	private Paint _drawPaintAlpha = new Paint();

	/**
	 * fps must be between 1 and 1000 and columns above zero. 30 fps gives 1000 / 30 = 33 ms per
	 * frame. Every frame needs its info added before it is shown.
	 */
	public Sprite(Bitmap sheet, int columns, int nFrames, int fps, boolean loop) {
		_sheet = sheet;
		_nFrames = nFrames;
		_columns = columns;
		_mspf = 1000 / fps;
		_looping = loop;

		// Calculating rows
		_rows = _nFrames / _columns;
		if (_nFrames % _columns > 0)
			_rows += 1;

		// Initialize properties
		_spriteWidth = sheet.getWidth() / _columns;
		_spriteHeight = sheet.getHeight() / _rows;

		// Updating the rectangles
		updateFrameRectangle();
	}

	/**
	 * The copy shares the bitmap and the frame info list with this sprite, so adding frame info to
	 * either affects both. Frame and timing state are its own and start at 0. It is built with fps
	 * 1, and then the real frame time is copied in.
	 */
	public Sprite newInstance() {
		Sprite copy = new Sprite(_sheet, _columns, _nFrames, 1, _looping);
		copy._mspf = _mspf;
		copy._frameInfoList = _frameInfoList;
		copy._curFrameInfo = _curFrameInfo;

		return copy;
	}

	public void updateFrameRectangle() {

		// Frame 7 with 5 columns is row 1, column 2.
		int row = _curFrame / _columns;
		int col = _curFrame % _columns;

		int x = _spriteWidth * col;
		int y = _spriteHeight * row;

		_srcRectangle.left = x;
		_srcRectangle.top = y;
		_srcRectangle.right = _spriteWidth + x;
		_srcRectangle.bottom = _spriteHeight + y;
	}

	public boolean updateFrame(long deltaTimeMS) {
		boolean toReturn = false;

		_curFrameTime += deltaTimeMS;
		// Only the deltas of frames entered during this call are reported.
		_positionDelta.set(0, 0);
		// Time must exceed a whole frame, not just equal it. A long delta advances several frames.
		// A non-looping sprite stops at its last frame while its time keeps adding up.
		while ( ( _curFrameTime > _mspf) && (_looping || (_curFrame < _nFrames - 1) ) ) {
			_curFrame = (_curFrame + 1) % _nFrames;
			_curFrameInfo = _frameInfoList.get(_curFrame);
			_curFrameTime -= _mspf; // TODO: this could be better done like cfrTime mod mspf
			updateFrameRectangle();

			// Calculate posDelta, since there could be more than 1 frame processed
			Point p = _curFrameInfo.getPosDelta();
			_positionDelta.x += p.x;
			_positionDelta.y += p.y;




			toReturn = true;
		}

		return toReturn;
	}

	// For those sprites that must ended
	public boolean isAnimationEnded() {
		return !_looping && (_curFrame == _nFrames - 1);
	}

	public void draw(Canvas canvas, int x, int y, int alpha) {
		_drawPaintAlpha.setAlpha(alpha);
		// Needs at least one frame info. The pivot is placed at (x, y).
		Point pivot = _curFrameInfo.pivot;

		_tgtRectangle.left = x - pivot.x;
		_tgtRectangle.top = y - pivot.y;
		_tgtRectangle.right = _tgtRectangle.left + _spriteWidth;
		_tgtRectangle.bottom = _tgtRectangle.top + _spriteHeight;

		canvas.drawBitmap(_sheet, _srcRectangle, _tgtRectangle, _drawPaintAlpha);
	}

	public int getSpriteWidth() {
		return _spriteWidth;
	}

	public int getSpriteHeight() {
		return _spriteHeight;
	}

	public void addFrameInfo(SpriteFrameInfo spriteFrameInfo) {
		_frameInfoList.add(spriteFrameInfo);

		// Setting as default if no default exists
		if (_curFrameInfo == null)
			_curFrameInfo = spriteFrameInfo;

	}

	public Point getPositionDelta() {
		return _positionDelta;
	}

	// Reset
	public void reset() {
		_curFrame = 0;
		_curFrameInfo = _frameInfoList.get(_curFrame);
		_curFrameTime = 0;
		updateFrameRectangle();

		// Frame 0's delta is reported as if the frame had just been entered.
		Point p = _frameInfoList.get(_curFrame).getPosDelta();
		_positionDelta.set(p.x, p.y);
	}

	public boolean isLooping() {
		return _looping;
	}

	public void setLooping(boolean looping) {
		this._looping = looping;
	}

}
