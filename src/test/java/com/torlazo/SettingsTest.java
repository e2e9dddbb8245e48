package com.torlazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import audio.SoundManager;

/** Job 8: the Settings screen (GamePreferences) opened from Game's options menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** SoundManager is one object for the whole run: leave it unmuted for the next test. */
	@After
	public void unmute() {
		SoundManager.getInstance().setMuted(false);
	}

	static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens Settings from Game's options menu while Game is covered (paused). */
	static ActivityController<GamePreferences> openSettings(GameDriver driver) {
		shadowOf(driver.game()).clickMenuItem(R.id.settingsMenuItem);
		driver.controller.pause();
		return Robolectric.buildActivity(GamePreferences.class,
				shadowOf(driver.game()).getNextStartedActivity()).setup();
	}

	static void closeSettings(GameDriver driver, ActivityController<GamePreferences> settings) {
		settings.pause().stop();
		driver.controller.resume();
		shadowOf(driver.game()).clickMenuItem(R.id.restartMenuItem);
		driver.click(R.id.gameViewPlay);
		driver.frames(2);
	}

	/**
	 * Sound off on the screen stores it and keeps the music off (even after Restart); on again,
	 * Restart brings it back. Descriptions off and edge scrolling "high" are stored, and the next
	 * Game skips the description and scrolls a drag at the right edge by the full depth.
	 */
	@Test
	public void settingsScreenStoresAndAppliesPreferences() {
		GameDriver driver = GameDriver.start(2, true);
		driver.click(R.id.levelDescriptionSkip);
		driver.click(R.id.gameViewPlay);
		driver.frames(2);
		assertTrue(SoundTest.music(1).isPlaying());

		ActivityController<GamePreferences> settings = openSettings(driver);
		ListView list = settings.get().getListView();
		assertEquals(3, list.getCount());
		clickRow(list, 0);
		clickRow(list, 1);
		clickRow(list, 2);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		clickRow(dialog.getListView(), 3);
		assertFalse(dialog.isShowing());
		SharedPreferences prefs =
				PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		assertFalse(prefs.getBoolean("enableAudio", true));
		assertFalse(prefs.getBoolean("enableLevelDescriptions", true));
		assertEquals("high", prefs.getString("edgeAutoScrollIntensity", null));
		closeSettings(driver, settings);
		assertFalse(SoundTest.music(1).isPlaying());

		settings = openSettings(driver);
		clickRow(settings.get().getListView(), 0);
		assertTrue(prefs.getBoolean("enableAudio", false));
		closeSettings(driver, settings);
		assertTrue(SoundTest.music(1).isPlaying());

		GameDriver next = new GameDriver(Robolectric.buildActivity(Game.class).setup());
		assertEquals(View.GONE,
				next.game().findViewById(R.id.levelDescriptionContainer).getVisibility());
		assertEquals(View.VISIBLE,
				next.game().findViewById(R.id.gameViewPlayPauseContainer).getVisibility());
		next.click(R.id.gameViewPlay);
		Point camera = next.view().getScene().getCameraOffset();
		int startX = camera.x;
		// Level 2 is wider than the 711-unit view; the edge band is 64 deep (647..711).
		next.touchUnits(MotionEvent.ACTION_DOWN, 182, 40);
		next.touchUnits(MotionEvent.ACTION_MOVE, 600, 300);
		next.touchUnits(MotionEvent.ACTION_MOVE, 690.5f, 300);
		assertEquals(startX + 43, next.view().getScene().getCameraOffset().x);
	}

	/** Sound turned off stays off when Game starts again in a new process (sound unmuted). */
	@Test
	public void storedSoundSettingAppliesWhenGameStarts() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("enableAudio", false).commit();
		GameDriver driver = GameDriver.start(1, false);
		driver.click(R.id.gameViewPlay);
		driver.frames(2);
		assertFalse(SoundTest.music(1).isPlaying());
	}

	/** off / low / medium / high map to 0, 0.25, 0.5, 1; absent is medium; unknown is logged. */
	@Test
	public void autoScrollIntensityValues() {
		SharedPreferences prefs =
				PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		assertEquals(0.5f, GamePreferences.getAutoScrollIntensity(prefs), 0);
		String[] values = {"off", "low", "medium", "high", "fast"};
		float[] factors = {0, 0.25f, 0.5f, 1, 0.5f};
		for (int i = 0; i < values.length; i++) {
			prefs.edit().putString("edgeAutoScrollIntensity", values[i]).commit();
			assertEquals(values[i], factors[i], GamePreferences.getAutoScrollIntensity(prefs), 0);
		}
		assertEquals("Unknown auto-scroll intensity: fast",
				ShadowLog.getLogsForTag("TorlaZo").get(0).msg);
	}
}
