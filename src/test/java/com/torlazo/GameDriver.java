package com.torlazo;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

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
			p.setSilverTime(secs);
			p.setGoldTime(pieces);
			p.setCompleted(timeMedal);
			p.setFailed(piecesMedal);
			p.setRating(stars);
		}
		p.incrementAttempts();
		db.saveResult(p);
	}

	/** Touches the view at (x, y) of the renderer's 400-unit-high space, then draws a frame. */
	void touch(int action, float x, float y) {
		float scale = view().getHeight() / 400f;
		view().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * scale, y * scale, 0));
		frames(1);
	}
}
