package com.torlazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import app.sprite.InventoryScene;
import levels.LevelProgress;
import levels.LevelResultsDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the clock reaches 0; failure panel, one attempt saved, Try again, Menu. */
@RunWith(RobolectricTestRunner.class)
public class TimeOutTest {

	@Test
	public void timeOutSavesOneAttemptThenTryAgainAndMenu() {
		GameDriver d = GameDriver.start(7, false);
		LevelResultsDatabase db = new LevelResultsDatabase(d.game());
		LevelProgress earlier = db.loadResult(7);
		earlier.setStars(3);
		earlier.setRemainingTime(40);
		earlier.setTimeMedal(true);
		db.saveResult(earlier);

		d.click(R.id.gameViewPlay);
		timeOut(d);
		assertTrue(d.shown(R.id.failLayout));
		assertFalse(d.shown(R.id.successLayout));
		d.frames(20);
		LevelProgress saved = db.loadResult(7);
		assertEquals(1, saved.getAttempts());
		// A failure keeps the stars, best time and medal of earlier wins.
		assertEquals(Integer.valueOf(3), saved.getStars());
		assertEquals(Integer.valueOf(40), saved.getRemainingTime());
		assertTrue(saved.hasTimeMedal());

		InventoryScene failed = d.view().getScene();
		d.click(R.id.tryAgainButton);
		assertFalse(d.shown(R.id.failLayout));
		GameControlsTest.assertButtons(d, true, false, false, false);
		d.frames(20);
		assertNotSame(failed, d.view().getScene());
		// Level 7's full clock, not run down: the new scene waits for Play.
		assertEquals(170, d.view().getScene().findCountdown("reloj").getSeconds());

		d.click(R.id.gameViewPlay);
		timeOut(d);
		assertEquals(2, db.loadResult(7).getAttempts());
		d.click(R.id.menuButtonFail);
		assertTrue(d.game().isFinishing());
	}

	/** Sets the running clock to one second and draws frames until the failure panel shows. */
	static void timeOut(GameDriver d) {
		d.view().getScene().findCountdown("reloj").setSeconds(1);
		for (int i = 0; i < 500 && !d.shown(R.id.failLayout); i++) {
			d.frames(1);
		}
	}
}
