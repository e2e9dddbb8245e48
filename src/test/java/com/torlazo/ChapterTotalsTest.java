/*
 * Saves level results through GameDriver, opens the chapter chooser and reads each row as text. It
 * then saves one more result and cycles the activity through stop and restart to see the rows
 * reread. Finally it taps a row to check that LevelChooser opens for that chapter.
 */
package com.torlazo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the launcher's chapter rows show totals from the results database. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTotalsTest {

	/** Row i as "number eggs stars medals", a dimmed total marked with "~". */
	static String row(ViewGroup rows, int i) {
		StringBuilder text = new StringBuilder();
		for (int id : new int[] {R.id.chapter_number, R.id.chapter_eggs, R.id.chapter_stars,
				R.id.chapter_medals}) {
			TextView view = rows.getChildAt(i).findViewById(id);
			// A text colour whose alpha byte is 128 counts as dimmed and gets a "~" prefix, and
			// only the number has no leading space.
			text.append(id == R.id.chapter_number ? "" : " ")
					.append(view.getCurrentTextColor() >>> 24 == 128 ? "~" : "").append(view.getText());
		}
		return text.toString();
	}

	@Test
	public void launcherShowsChapterTotalsRereadsThemAndOpensAChapter() {
		GameDriver.saveResult(1, 30, 3, true, false, 4);
		GameDriver.saveResult(9, 12, 2, true, true, 5);
		GameDriver.saveResult(10, 0, 0, false, false, null); // lost only: played, no egg
		GameDriver.saveResult(20, 2, 0, false, false, 0); // an egg with no stars nor medals
		ActivityController<ChapterChooser> launcher =
				Robolectric.buildActivity(ChapterChooser.class).setup();
		ViewGroup rows = launcher.get().findViewById(R.id.chapterChooserRoot);
		assertEquals(4, rows.getChildCount());
		// Levels 1 and 9 won give 2 eggs, 4 + 5 = 9 stars and 1 + 2 = 3 medals; 45 and 18 are five
		// stars and two medals for each of 9 levels. Zero totals are dimmed, as in chapter 3,
		// where level 20's egg counts but its 0 stars do not.
		assertEquals("1 02/09 09/45 03/18", row(rows, 0));
		assertEquals("2 ~00/10 ~00/50 ~00/20", row(rows, 1));
		assertEquals("3 01/11 ~00/55 ~00/22", row(rows, 2));
		assertEquals("4 ~00/09 ~00/45 ~00/18", row(rows, 3));

		GameDriver.saveResult(39, 8, 1, false, true, 3);
		launcher.pause().stop().restart().start().resume();
		assertEquals("4 01/09 03/45 01/18", row(rows, 3));

		rows.getChildAt(2).performClick();
		Intent opened = shadowOf(launcher.get()).getNextStartedActivity();
		assertEquals(LevelChooser.class.getName(), opened.getComponent().getClassName());
		// The chapter extra is one-based: row index 2 opens chapter 3.
		assertEquals(3, opened.getIntExtra("chapter", 0));
	}
}
