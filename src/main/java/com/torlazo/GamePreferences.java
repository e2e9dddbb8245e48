/*
 * Shows the preference screen and mutes or unmutes sound as soon as the audio toggle changes. It
 * also maps the stored auto-scroll choice to a scale factor.
 */
package com.torlazo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

import audio.SoundManager;

public class GamePreferences extends PreferenceActivity {
	
	public static float getAutoScrollIntensity(SharedPreferences prefs) {
		final String key = "edgeAutoScrollIntensity";
		String value = prefs.getString(key, "medium");
		
		// An unrecognised value is logged and falls back to 0.5, the same as the "medium" default.
		switch (value) {
		case "off":
			return 0.0f;
		case "low":
			return 0.25f;
		case "medium":
			return 0.5f;
		case "high":
			return 1.0f;
		default:
			Log.e("TorlaZo", "Unknown auto-scroll intensity: " + value);
			return 0.5f;
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        Preference enableAudioPreference = findPreference("enableAudio");
        enableAudioPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				boolean enableAudio = newValue.equals(Boolean.TRUE);
				SoundManager.getInstance().setMuted(!enableAudio);
				// Returning true lets the preference store the new value.
				return true;
			}
		});
    }
}
