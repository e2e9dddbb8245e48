/*
 * Starts Credits by class name through the package manager, so the manifest must declare it
 * exported. It then checks that each of three containers holds one TextView per line of its string
 * array, with the HTML markup rendered into spans.
 */
package com.torlazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: Credits, started by intent, shows its three arrays one line each. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

	@Test
	public void creditsShowEveryLineWithMarkup() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent().setClassName(context, "com.torlazo.Credits");
		ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
		assertTrue(info.exported);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(info.name);
		Activity credits = Robolectric.buildActivity(start, intent).setup().get();
		int[] containers = {R.id.betaCreditsContainer, R.id.audioCreditsContainer,
				R.id.contribCreditsContainer};
		int[] arrays = {R.array.credits_beta_array, R.array.credits_audio_array,
				R.array.credits_contributors_array};
		// Containers and arrays are paired by index, so their order in the two arrays must match.
		for (int i = 0; i < containers.length; i++) {
			String[] lines = context.getResources().getStringArray(arrays[i]);
			LinearLayout container = credits.findViewById(containers[i]);
			assertEquals(lines.length, container.getChildCount());
			for (int j = 0; j < lines.length; j++) {
				CharSequence shown = ((TextView) container.getChildAt(j)).getText();
				// Comparing against Html.fromHtml(...).toString() checks only the plain
				// characters, so any tag text left in the view would fail here.
				assertEquals(Html.fromHtml(lines[j]).toString(), shown.toString());
			}
			// Each array opens with a bold title: the markup is rendered, not shown.
			Spanned title = (Spanned) ((TextView) container.getChildAt(0)).getText();
			// Exactly one StyleSpan over the whole title means the bold markup became a single
			// span, not none and not several.
			assertEquals(1, title.getSpans(0, title.length(), StyleSpan.class).length);
		}
	}
}
