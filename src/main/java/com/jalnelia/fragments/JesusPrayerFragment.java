/*
 * Shows one of two fixed layouts, chosen once in onCreate from the stored "languageKey": exactly
 * "spanish" gives the Spanish prayer layout, and any other value, including the empty default when
 * the key is unset, gives the English one.
 */
package com.jalnelia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.jalnelia.chat.R;

public class JesusPrayerFragment extends Activity {
	
	String language;
	
	private void loadLanguage(){
		SharedPreferences prefs = getSharedPreferences("com.jalnelia.chat", Context.MODE_PRIVATE);
	    language = prefs.getString("languageKey", "");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadLanguage();
		if(language.equals("spanish"))
			setContentView(R.layout.fragment_prayer_spa);
		else
			setContentView(R.layout.fragment_prayer);
	}
}
