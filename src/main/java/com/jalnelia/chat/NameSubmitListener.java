/*
 * Submit handler for the name-only screen. It trims the typed name and, if the name is non-empty
 * and the activity's isClean accepts it, saves it under userIDKeyft, opens MainActivity and
 * finishes. A rejected name puts an error on the field; an empty one shows a toast.
 */
package com.jalnelia.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class NameSubmitListener implements View.OnClickListener {
	final NameOnlyActivity activity;

	NameSubmitListener(NameOnlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		String username = activity.nameField.getText().toString().trim();

		if (!username.equalsIgnoreCase("")) {
			if (this.activity.isClean(username)) {

				SharedPreferences.Editor editor = activity.preferences.edit();
				editor.putString("userIDKeyft", username);
				editor.commit();
				Intent intent = new Intent(activity,
						MainActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in
				// the task instead of stacking another copy on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				activity.finish();
			} else {
				this.activity.nameField
						.setError("User ID is not valid.Please try with other name");
			}

		} else {

			activity.showToast("Please enter user name");

		}
	}
}
