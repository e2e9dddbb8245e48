package com.torlazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.sprite.InventoryScene;
import audio.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: a configuration change gives the new Game the same scene, sound state and panel. */
@RunWith(RobolectricTestRunner.class)
public class RotationTest {

	@Test
	public void rotationKeepsSceneSoundAndPanel() {
		SoundManager.getInstance().setMuted(false);
		GameDriver d = GameDriver.start(7, false);
		d.click(R.id.gameViewPlay);
		d.frames(10);
		InventoryScene scene = d.view().getScene();
		assertTrue(SoundTest.music(1).isPlaying());

		Game before = d.game();
		d = rotate(d);
		assertNotSame(before, d.game());
		assertSame(scene, d.view().getScene());
		assertTrue(SoundTest.music(1).isPlaying());
		assertTrue(SoundTest.music(1).isLooping());
		assertFalse(d.shown(R.id.levelDescriptionContainer));
		assertTrue(d.shown(R.id.gameViewPlayPauseContainer));
		GameControlsTest.assertButtons(d, true, false, false, false);
		assertEquals("paused as its Play button says", 0, GameControlsTest.run(d, 20)[0]);

		d.click(R.id.gameViewPlay);
		TimeOutTest.timeOut(d);
		d = rotate(d);
		assertSame(scene, d.view().getScene());
		assertTrue(d.shown(R.id.failLayout));
	}

	/** The success panel comes back after a turn without saving the win a second time. */
	@Test
	public void rotationOnSuccessPanelSavesTheWinOnce() {
		GameDriver d = GameDriver.start(1, false);
		SuccessPanelScoreTest.win(d, 40);
		d = rotate(d);
		assertTrue(d.shown(R.id.successLayout));
		assertEquals(1, new levels.LevelResultsDatabase(d.game()).loadResult(1).getAttempts());
	}

	/** The kept scene's camera pans within the level as wide as the new view shows it. */
	@Test
	public void panAfterRotationStopsAtLevelEdge() {
		GameDriver d = rotate(GameDriver.start(17, false));
		GLGameView view = d.view();
		long t = SystemClock.uptimeMillis();
		for (int drag = 0; drag < 3; drag++) {
			view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 200, 0));
			for (int x = 820; x >= 100; x -= 80) {
				d.frames(1);
				view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 200, 0));
			}
			d.frames(1);
			view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200, 0));
			d.frames(1);
		}
		InventoryScene scene = view.getScene();
		// 1280 x 720 is 711 units wide; the camera may pass the level's edge by 64.
		assertEquals(scene.getBounds().width() - 711 + 64, scene.getCameraOffset().x);
	}

	/**
	 * Turns the device: Robolectric recreates Game, whose window a device then shows; the new view's
	 * renderer gets a new surface.
	 */
	static GameDriver rotate(GameDriver d) {
		boolean land = d.game().getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
		RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
		d.controller.configurationChange();
		d.controller.visible();
		return new GameDriver(d.controller);
	}
}
