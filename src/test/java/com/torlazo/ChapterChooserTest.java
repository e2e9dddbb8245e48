/*
 * Starts whichever activity the manifest marks as launcher and checks that its chapter list has
 * four rows. It prints each row's number, eggs, stars and medals, and checks that chapter two
 * shows no eggs of ten while no results are saved.
 */
package com.torlazo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChapterChooserTest {

	/** Starts the launcher entry of the manifest, as a launcher would, and prints its rows. */
	@Test
	public void launcherListsFourChapters() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The class comes from the resolved activity name rather than a fixed class, so the test
		// follows whatever entry the manifest declares for MAIN and LAUNCHER in this package.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> start =
				(Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
		Activity activity = Robolectric.buildActivity(start, intent).setup().get();
		ViewGroup rows = activity.findViewById(R.id.chapterChooserRoot);
		assertEquals(4, rows.getChildCount());
		for (int i = 0; i < rows.getChildCount(); i++) {
			System.out.println("Chapter " + text(rows.getChildAt(i), R.id.chapter_number)
					+ "  eggs " + text(rows.getChildAt(i), R.id.chapter_eggs)
					+ "  stars " + text(rows.getChildAt(i), R.id.chapter_stars)
					+ "  medals " + text(rows.getChildAt(i), R.id.chapter_medals));
		}
		// Nothing is saved in this test, so row 1, the second chapter, shows zero eggs of its ten
		// levels.
		assertEquals("00/10", text(rows.getChildAt(1), R.id.chapter_eggs));
	}

	static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
