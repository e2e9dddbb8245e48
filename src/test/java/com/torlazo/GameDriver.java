package com.torlazo;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.sprite.InventoryScene;

import java.lang.reflect.Field;

/**
 * Test helper: starts Game on a level and drives GLGameView's renderer the way the GL thread
 * would (surface created, surface changed to 1280 x 720, then frames at least 10 ms apart).
 */
class GameDriver {
	final ActivityController<Game> controller;
	final GLSurfaceView.Renderer renderer;

	/** The host's part: MediaPlayer.create needs media info under Robolectric. */
	static void hostSound() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	static GameDriver start(int level, boolean descriptions) {
		hostSound();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("gameLevel", level).putBoolean("enableLevelDescriptions", descriptions).commit();
		return new GameDriver(Robolectric.buildActivity(Game.class).setup());
	}

	GameDriver(ActivityController<Game> controller) {
		this.controller = controller;
		GLGameView view = controller.get().findViewById(R.id.glGameView);
		try {
			Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
			field.setAccessible(true);
			renderer = (GLSurfaceView.Renderer) field.get(view);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 1280, 720);
		frames(1);
	}

	Game game() {
		return controller.get();
	}

	GLGameView view() {
		return game().findViewById(R.id.glGameView);
	}

	/** Draws n frames about 11 ms apart, then runs what they posted to the UI thread. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				Thread.sleep(11);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			renderer.onDrawFrame(null);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	void click(int id) {
		game().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Writes a level's result as Game does: a win (stars not null) sets the values, a loss only
	 * counts one more attempt. */
	static void saveResult(int level, int secs, int pieces, boolean timeMedal, boolean piecesMedal,
			Integer stars) {
		levels.LevelResultsDatabase db = new levels.LevelResultsDatabase(RuntimeEnvironment.getApplication());
		levels.LevelProgress p = db.loadResult(level);
		if (stars != null) {
			p.setRemainingTime(secs);
			p.setRemainingPieces(pieces);
			p.setTimeMedal(timeMedal);
			p.setPiecesMedal(piecesMedal);
			p.setStars(stars);
		}
		p.incrementAttempts();
		db.saveResult(p);
	}

	/** Touches the view at (x, y) of the renderer's 400-unit-high space, then draws a frame. */
	void touchUnits(int action, float x, float y) {
		float scale = view().getHeight() / 400f;
		touch(action, x * scale, y * scale);
	}

	/** One finger event in screen pixels, dispatched to GLGameView as the system would, then a frame. */
	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	/**
	 * Presses slot i of the "piezas" strip and drags its piece out to where its top-left corner
	 * lies on world (x, y), then lets go. Needs a 1280 x 720 view (720 px show 400 units).
	 */
	void dragPiece(int slot, int x, int y, int width, int height) {
		float px = 720 / 400f;
		InventoryScene scene = view().getScene();
		Point camera = scene.getCameraOffset();
		// Slot i spans 63 units from the strip's left + 9 + 72 i, 9 to 72 units down.
		float slotX = (scene.findStrip("piezas").getPosition().x + 9 + 72 * slot + 31) * px;
		float toX = (x + width / 2f - camera.x) * px;
		float toY = (y + height / 2f - camera.y) * px;
		touch(MotionEvent.ACTION_DOWN, slotX, 40 * px);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	boolean shown(int id) {
		return game().findViewById(id).getVisibility() == android.view.View.VISIBLE;
	}
}
