/*
 * Fills the credits screen's three containers with lines from string-array resources. Each array
 * entry becomes its own TextView, parsed with Html.fromHtml so that inline tags render as
 * formatting rather than as literal text.
 */
package com.torlazo;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Credits extends Activity
{
	private void addCreditLines(LinearLayout container, int arrayId)
	{
	    // Views are appended in array order, so the order of entries in a resource is the order
	    // shown on screen.
	    for (String line : getResources().getStringArray(arrayId))
		{
			TextView textView = new TextView(this);
			textView.setText(Html.fromHtml(line));
			container.addView(textView);
	    }
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The no-title feature must be requested before setContentView, or Android throws once
		// content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        setContentView(R.layout.credits);

	    LinearLayout audioContainer =
	    		(LinearLayout) findViewById(R.id.audioCreditsContainer);
	    LinearLayout betaContainer =
	    		(LinearLayout) findViewById(R.id.betaCreditsContainer);
	    LinearLayout contributorsContainer =
	    		(LinearLayout) findViewById(R.id.contribCreditsContainer);
	    
	    addCreditLines(betaContainer, R.array.credits_beta_array);
	    addCreditLines(audioContainer, R.array.credits_audio_array);
	    addCreditLines(contributorsContainer, R.array.credits_contributors_array);
	}
}
