/*
 * Shows a name entry screen. If "userIDKeyft" already holds a non-blank value, it starts
 * MainActivity and finishes itself. isClean rejects text containing any entry from a fixed list of
 * substrings, and the join button gets a NameSubmitListener that receives this activity.
 */
package com.jalnelia.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class NameOnlyActivity extends Activity {
	EditText nameField;
	Button joinButton;
	SharedPreferences preferences;

	boolean profanityChecked = false;

	/**
	 * Plain substring checks that are case-sensitive and ignore word boundaries. A listed term
	 * inside a longer word fails, while a capitalized form passes.
	 */
	boolean isClean(String s) {
		if (s.contains("shit"))
			return false;
		if (s.contains("fuck"))
			return false;
		if (s.contains("bitch"))
			return false;
		if (s.contains("crap"))
			return false;
		if (s.contains("piss"))
			return false;
		if (s.contains("dick"))
			return false;
		if (s.contains("darn"))
			return false;
		if (s.contains("cock"))
			return false;
		if (s.contains("pussy"))
			return false;
		if (s.contains("asshole"))
			return false;
		if (s.contains("fag"))
			return false;
		if (s.contains("slut"))
			return false;
		if (s.contains("douche"))
			return false;
		if (s.contains("cunt"))
			return false;
		if (s.contains("bible"))
			return false;
		return true;
	}

	final void showToast(String msg) {
		Toast.makeText(NameOnlyActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

	private void bindViews() {

		nameField = (EditText) findViewById(R.id.nameonlyED);

		joinButton = (Button) findViewById(R.id.nameonlybtnJoin);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name_only);

		bindViews();
		preferences = getSharedPreferences("com.jalnelia.chat", MODE_PRIVATE);

		String userId = preferences.getString("userIDKeyft", "");

		// A blank or whitespace-only stored value keeps the user on this screen.
		if (userId.trim().equalsIgnoreCase("")) {

		} else {

			Intent intent = new Intent(this, MainActivity.class);

			// CLEAR_TOP brings an existing MainActivity in the task to the top and removes the
			// activities above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(intent);

			finish();
		}
		// Reached on both paths, so the listener is also attached when the activity has just
		// called finish.
		joinButton.setOnClickListener(new NameSubmitListener(this));

	}

}
