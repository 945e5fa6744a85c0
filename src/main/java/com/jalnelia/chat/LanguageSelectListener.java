/*
 * Handler for a language choice list that saves the picked option under languageKey in the main
 * activity's preferences, committing at once.
 */
package com.jalnelia.chat;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class LanguageSelectListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final CharSequence[] options;

	LanguageSelectListener(MainActivity activity,
			final CharSequence[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Option text is matched exactly: "English" stores "english", "español" stores "spanish",
		// and any other entry leaves the preference unchanged.
		if ("English".equals(this.options[which])) {
			SharedPreferences.Editor editor = this.activity.preferences
					.edit();
			editor.putString("languageKey", "english");
			editor.commit();
		} else if ("español".equals(this.options[which])) {
			SharedPreferences.Editor editor2 = this.activity.preferences
					.edit();
			editor2.putString("languageKey", "spanish");
			editor2.commit();
		}

	}
}
