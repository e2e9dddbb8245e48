/*
 * Tests the in-game options menu. Restart must give a fresh scene at the full clock with only Play
 * showing, and Settings must start GamePreferences.
 */
package com.torlazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Window;

import app.sprite.InventoryScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the in-game options menu, Restart and Settings. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

	@Test
	public void restartRebuildsLevelAndSettingsOpensPreferences() {
		GameDriver d = GameDriver.start(7, false);
		d.click(R.id.gameViewPlay);
		d.frames(20);
		InventoryScene played = d.view().getScene();
		// Twenty played frames must take the clock below 170, level 7's starting seconds, which
		// the test expects back after Restart.
		assertTrue(played.findCountdown("reloj").getSeconds() < 170);

		assertTrue(menu(d, R.id.restartMenuItem));
		// After Restart the controls are back in their pre-Play state.
		GameControlsTest.assertButtons(d, true, false, false, false);
		d.frames(20);
		assertNotSame(played, d.view().getScene());
		assertEquals(170, d.view().getScene().findCountdown("reloj").getSeconds());

		assertTrue(menu(d, R.id.settingsMenuItem));
		assertEquals(GamePreferences.class.getName(),
				shadowOf(d.game()).getNextStartedActivity().getComponent().getClassName());
	}

	/** Picks an item of the options menu through the window, which inflates Game's menu. */
	static boolean menu(GameDriver d, int id) {
		boolean picked = d.game().getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
		// Runs the work posted to the main looper so that the menu action takes effect before the
		// caller's checks.
		shadowOf(Looper.getMainLooper()).idle();
		return picked;
	}
}
