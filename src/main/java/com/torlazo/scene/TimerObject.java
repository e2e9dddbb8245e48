/*
 * Shows a second counter as bold text with a white shadow offset by one pixel. update moves the
 * millisecond count forward or backward by the delta unless paused. It also records any whole
 * second crossed in that call, so reachesSecond can be polled right afterwards. Each update clears
 * that record first, so a crossing is visible for only one frame.
 */
package com.torlazo.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;

import com.torlazo.util.TextUtil;

/**
 * Displays a timer with a given starting second count.
 * 
 */
public class TimerObject extends SceneObject {
	private static final int TEXT_SIZE = 32;

	private long _currentTimeMS = 0;
	private Paint _textPaint;
	private Paint _textPaintShadow;
	/**
	 * Static, so all timers share one 10-char buffer; each render rewrites it before drawing.
	 */
	private static char[] _timeText = new char[10];
	/**
	 * -1 means no second boundary was crossed in the last update.
	 */
	private int _secondReached = -1;

	private boolean _forward = true;
	private boolean _paused = false;

	public TimerObject(String name, Point position, int startSecond, boolean forward) {
		super(name, position);
		_forward = forward;
		_currentTimeMS = startSecond * 1000;

		_textPaint = new Paint();
		_textPaint.setColor(Color.rgb(23, 100, 170));
		_textPaint.setAntiAlias(true);
		_textPaint.setTextSize(TEXT_SIZE);
		_textPaint.setTypeface(Typeface.DEFAULT_BOLD);

		_textPaintShadow = new Paint();
		_textPaintShadow.setColor(Color.WHITE);
		_textPaintShadow.setAntiAlias(_textPaint.isAntiAlias());
		_textPaintShadow.setTextSize(_textPaint.getTextSize());
		_textPaintShadow.setTypeface(_textPaint.getTypeface());
	}

	public void update(final long deltaTimeMS, Scene scene) {
		_secondReached = -1;
		if (!_paused) {

			// Example counting down: 5000 ms minus a 16 ms delta gives 4984, and 4984/1000=4
			// differs from 5, so _secondReached becomes 4.
			int secondBefore = (int) (_currentTimeMS / 1000);

			if (_forward) {
				_currentTimeMS += deltaTimeMS;
			} else {
				_currentTimeMS -= deltaTimeMS;
			}

			int secondAfter = (int) (_currentTimeMS / 1000);

			// If one update spans several seconds, only the final one is recorded, and
			// reachesSecond is false for the skipped ones.
			if (secondBefore != secondAfter) {
				_secondReached = secondAfter;
			}
		}
	}

	/**
	 * Width and height both return the fixed text size, not the measured text.
	 */
	@Override
	public int getHeight() {
		return TEXT_SIZE;
	}

	@Override
	public int getWidth() {
		return TEXT_SIZE;
	}

	/**
	 * Leaves the paused flag and the last reached second unchanged.
	 */
	public void reset(int second) {
		_currentTimeMS = second * 1000;
	}

	public void setColor(int color) {
		_textPaint.setColor(color);
	}

	public int getSecond() {
		return (int) (_currentTimeMS / 1000);
	}

	/**
	 * Tells if the timer reached the given second during the last update(...)
	 * call.
	 */
	public boolean reachesSecond(int second) {
		return _secondReached == second;
	}

	public void pause() {
		_paused = true;
	}

	public void play() {
		_paused = false;
	}

	@Override
	public void render(Canvas canvas, Point scroll) {
		int digits = TextUtil.writeInteger((int) _currentTimeMS / 1000, _timeText, 0,
				_timeText.length);

		// The shadow is drawn first so the main text covers it. Scroll is ignored, so the timer
		// stays at fixed canvas coordinates.
		canvas.drawText(_timeText, 0, digits, _position.x + 1, _position.y + 1, _textPaintShadow);
		canvas.drawText(_timeText, 0, digits, _position.x, _position.y, _textPaint);
	}

	@Override
	public boolean affectsBoundingBox() {
		return false;
	}

}
