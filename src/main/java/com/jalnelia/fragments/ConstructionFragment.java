/*
 * Shows a static screen whose layout depends on the saved "languageKey" preference: the Spanish
 * layout for "spanish", the default layout for any other value or when unset.
 */
package com.jalnelia.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.jalnelia.chat.R;

public class ConstructionFragment extends Activity {

	
	String language;
	
	private void loadLanguage(){
		language = getSharedPreferences("com.jalnelia.chat", MODE_PRIVATE).getString("languageKey", "");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		loadLanguage();
		
		if(language.equals("spanish"))
			setContentView(R.layout.jesus_futureplanspanish);
		else
		  setContentView(R.layout.jesus_futureplan);
	}
	
}
