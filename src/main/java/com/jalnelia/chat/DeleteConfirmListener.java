/*
 * Positive-button handler for the delete-account prompt. It reads the typed password untrimmed, so
 * a password made only of spaces is still sent. If the password is non-empty and a connection is
 * reported, it starts a DeleteAccountTask with the stored user id; otherwise it shows a toast
 * explaining why nothing happened.
 */
package com.jalnelia.chat;

import android.content.DialogInterface;
import android.widget.EditText;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	private final EditText passwordField;
	private final String userId;

	DeleteConfirmListener(SettingActivity activity,
			final EditText passwordField, final String userId) {
		this.activity = activity;
		this.passwordField = passwordField;
		this.userId = userId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String password = this.passwordField.getText().toString();
		if (password.equals("")) {
			this.activity.showToast("Please enter the password");
		} else if (this.activity.isNetworkAvailable()) {
			new DeleteAccountTask(this.activity, this.userId, password)
					.execute(new String[0]);
		} else {
			this.activity.showToast("Internet connection is not available");
		}
	}
}
