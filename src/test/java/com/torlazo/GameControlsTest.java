package com.torlazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.sprite.Countdown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the level description with Skip, then the play, pause and speed buttons. */
@RunWith(RobolectricTestRunner.class)
public class GameControlsTest {

	@Test
	public void descriptionSkipThenPlayPauseAndSpeeds() {
		GameDriver d = GameDriver.start(12, true);
		assertTrue(d.shown(R.id.levelDescriptionContainer));
		assertFalse(d.shown(R.id.gameViewPlayPauseContainer));
		assertEquals(d.game().getString(R.string.desc_level_12),
				((TextView) d.game().findViewById(R.id.levelDescription)).getText().toString());
		assertEquals("still while reading", 0, run(d, 20)[0]);

		d.click(R.id.levelDescriptionSkip);
		assertFalse(d.shown(R.id.levelDescriptionContainer));
		assertTrue(d.shown(R.id.gameViewPlayPauseContainer));
		assertButtons(d, true, false, false, false);
		assertEquals("still until Play", 0, run(d, 20)[0]);

		d.click(R.id.gameViewPlay);
		assertButtons(d, false, true, true, false);
		assertNormalSpeed(run(d, 100));

		d.click(R.id.gameViewFastForward);
		assertButtons(d, false, true, false, true);
		long[] fast = run(d, 100);
		// Four times the frames' time: each frame's time is counted, so at least the wall time less
		// what passed outside the frames.
		assertTrue(fast[0] + " s in " + fast[1] + " ms", fast[0] * 1000 >= 4 * (fast[1] - 250));

		d.click(R.id.gameViewNormalForward);
		assertButtons(d, false, true, true, false);
		assertNormalSpeed(run(d, 100));

		d.click(R.id.gameViewPause);
		assertButtons(d, true, false, false, false);
		assertEquals("still when paused", 0, run(d, 20)[0]);
	}

	/** With descriptions off the controls show at once, and the level waits for Play. */
	@Test
	public void withoutDescriptionControlsShowAtOnce() {
		GameDriver d = GameDriver.start(1, false);
		assertFalse(d.shown(R.id.levelDescriptionContainer));
		assertTrue(d.shown(R.id.gameViewPlayPauseContainer));
		assertButtons(d, true, false, false, false);
		assertEquals(0, run(d, 20)[0]);
	}

	/** The hen leaving the world starts again through playGame: at normal speed, as its buttons say. */
	@Test
	public void henStartingAgainEndsFastForward() {
		GameDriver d = GameDriver.start(1, false);
		d.click(R.id.gameViewPlay);
		d.click(R.id.gameViewFastForward);
		d.view().getScene().findChickens("gallina").get(0).setPosition(-500, -500);
		d.frames(2);
		assertButtons(d, false, true, true, false);
		assertNormalSpeed(run(d, 100));
	}

	/**
	 * Sets the level's clock to 1000 s, draws n frames, and returns the whole seconds the clock ran
	 * down and the wall time the frames took.
	 */
	static long[] run(GameDriver d, int n) {
		d.frames(1);
		Countdown clock = d.view().getScene().findCountdown("reloj");
		clock.setSeconds(1000);
		long start = System.currentTimeMillis();
		d.frames(n);
		return new long[] {1000 - clock.getSeconds(), System.currentTimeMillis() - start};
	}

	/** Normal speed: the clock runs, and no faster than the wall clock. */
	static void assertNormalSpeed(long[] normal) {
		assertTrue(normal[0] + " s in " + normal[1] + " ms",
				normal[0] >= 1 && normal[0] * 1000 <= normal[1] + 1250);
	}

	static void assertButtons(GameDriver d, boolean play, boolean pause, boolean fast, boolean normal) {
		assertEquals(play, d.shown(R.id.gameViewPlay));
		assertEquals(pause, d.shown(R.id.gameViewPause));
		assertEquals(fast, d.shown(R.id.gameViewFastForward));
		assertEquals(normal, d.shown(R.id.gameViewNormalForward));
	}
}
