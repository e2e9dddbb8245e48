package com.torlazo;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.preference.PreferenceManager;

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

	boolean shown(int id) {
		return game().findViewById(id).getVisibility() == android.view.View.VISIBLE;
	}
}
