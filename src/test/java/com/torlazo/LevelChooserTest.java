/*
 * Saves three level results, opens LevelChooser on chapter 2 and turns each row into a short
 * string covering stars, remaining seconds and pieces, medals, and the unplayed state. It then
 * taps a row and checks that the level is stored in preferences and that Game starts for a result.
 * Last, it stands in for Game moving on to level 20 before returning, after which the list shows
 * the next chapter.
 */
package com.torlazo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Job 2: a chapter's level rows, and a tap that starts Game on that level. */
@RunWith(RobolectricTestRunner.class)
public class LevelChooserTest {

	static String text(View row, int id) {
		TextView view = row.findViewById(id);
		// Alpha 128 in the text colour marks a dimmed value, shown with a "~" prefix.
		return (view.getCurrentTextColor() >>> 24 == 128 ? "~" : "") + view.getText();
	}

	static boolean shown(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Row i as "number stars seconds pieces medals" ("*" full star, "~" dimmed, T/P medal on). */
	static String row(ViewGroup rows, int i) {
		View row = rows.getChildAt(i);
		String text = text(row, R.id.level_number);
		if (shown(row, R.id.played_level_details)) {
			ViewGroup stars = row.findViewById(R.id.level_stars);
			text += " ";
			for (int s = 0; s < stars.getChildCount(); s++) {
				// Stars are told apart by the drawable resource they were created from, and any
				// other image shows as "?".
				int image = shadowOf(((ImageView) stars.getChildAt(s)).getDrawable()).getCreatedFromResId();
				text += image == R.drawable.star_full ? "*" : image == R.drawable.star_empty ? "." : "?";
			}
			// Each medal has separate on and off views: "T" and "P" come from the on views, "t"
			// and "p" from the off ones.
			text += " " + text(row, R.id.remaining_seconds) + " " + text(row, R.id.remaining_pieces) + " "
					+ (shown(row, R.id.time_medal_on) ? "T" : "") + (shown(row, R.id.time_medal_off) ? "t" : "")
					+ (shown(row, R.id.pieces_medal_on) ? "P" : "") + (shown(row, R.id.pieces_medal_off) ? "p" : "");
		}
		return shown(row, R.id.unplayed_level_details) ? text + " unplayed" : text;
	}

	@Test
	public void chapterListsItsLevelsAndATapStartsGame() {
		GameDriver.saveResult(10, 25, 3, true, false, 3);
		GameDriver.saveResult(11, 0, 0, false, false, null); // lost only
		GameDriver.saveResult(19, 7, 0, false, true, 5);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelChooser.class)
				.putExtra("chapter", 2);
		ActivityController<LevelChooser> chooser = Robolectric.buildActivity(LevelChooser.class, intent).setup();
		ViewGroup rows = chooser.get().findViewById(R.id.levelChooserRoot);
		assertEquals(10, rows.getChildCount());
		assertEquals("10 ***.. 25 3 Tp", row(rows, 0));
		// Level 11 was only lost, yet it counts as played: five empty stars, dimmed zero seconds
		// and pieces, and both medals off.
		assertEquals("11 ..... ~0 ~0 tp", row(rows, 1));
		// Level 12 has no saved result, so only its number and the unplayed marker appear.
		assertEquals("12 unplayed", row(rows, 2));
		assertEquals("19 ***** 7 ~0 tP", row(rows, 9));

		rows.getChildAt(9).performClick();
		assertEquals(19, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getInt("gameLevel", 0));
		ShadowActivity.IntentForResult game = shadowOf(chooser.get()).getNextStartedActivityForResult();
		assertEquals(Game.class.getName(), game.intent.getComponent().getClassName());

		// Game won level 19 and moved on to 20 (as its Next level button does), then went back.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("gameLevel", 20).commit();
		// Stopping before the result arrives mirrors the chooser hidden behind Game. After restart
		// the rows follow the new gameLevel, 20, and cover levels 20 to 30.
		chooser.pause().stop();
		shadowOf(chooser.get()).receiveResult(game.intent, Activity.RESULT_CANCELED, null);
		chooser.restart().start().resume();
		assertEquals(11, rows.getChildCount());
		assertEquals("20 unplayed", row(rows, 0));
		assertEquals("30 unplayed", row(rows, 10));
	}
}
