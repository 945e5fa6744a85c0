/*
 * Collects the old password twice and the new password twice, then checks them in a fixed order.
 * When every check passes and a network is up, it starts a ChangePasswordTask with the username
 * taken from the launching intent. Each failed check stops the chain and shows one toast naming
 * the first problem found. The button listener is attached in onCreate after bindViews, so the
 * fields are set before any click arrives.
 */
package com.jalnelia.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

public class ChangePasswordActivity extends Activity {
	SharedPreferences preferences;
	/**
	 * Null until onCreate reads the "username" intent extra, and it stays null if the launcher did
	 * not supply one.
	 */
	String username = null;
	Button changeButton;
	EditText oldPasswordField;
	EditText oldConfirmField;
	EditText newPasswordField;
	EditText newConfirmField;
	CheckBox logoutCheckBox;

	private boolean oldPasswordsMatch(String pass1, String pass2) {
		return pass1.equals(pass2);
	}

	void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show()
				;
	}

	private boolean newPasswordsMatch(String pass1, String pass2) {
		return pass1.equals(pass2);
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, so the null test must
		// come first.
		return networkInfo != null && networkInfo.isConnected()
				&& networkInfo.isAvailable();
	}

	/**
	 * Validates the entered passwords and, if online, starts the change request.
	 */

	final void attemptChangePassword() {
		// All four entries are trimmed, so a field holding only spaces counts as empty and
		// surrounding spaces never reach the task.
		String oldpass = oldPasswordField.getText().toString().trim();
		String oldpass2 = oldConfirmField.getText().toString().trim();
		String newpass = newPasswordField.getText().toString().trim();
		String newpass2 = newConfirmField.getText().toString().trim();
		if (!oldpass.equalsIgnoreCase("")
				&& !oldpass2.equalsIgnoreCase("")) {

			// The two entries must match exactly, including letter case.
			if (oldPasswordsMatch(oldpass, oldpass2)) {
				if (!newpass.equalsIgnoreCase("")
						&& !newpass2.equalsIgnoreCase("")) {

					if (newPasswordsMatch(newpass, newpass2)) {
						// Compared after trimming and case-sensitively. For example, old "abc" and
						// new "abc" stop here, while old "abc" and new "ABC" go on to the network
						// check.
						if (oldpass.equals(newpass) != true) {

							if (isNetworkAvailable()) {
								new ChangePasswordTask(
										ChangePasswordActivity.this, username,
										oldpass, newpass).execute(new String[0]);

							} else {
								showToast("Internet connection is not available");
							}
						} else {
							showToast("Old and New passwords are same.");
						}

					} else {
						showToast("New password and Confirm new password is not matched");
					}
				} else {
					showToast("New password section is empty.");
				}

			} else {
				showToast("old password and Confirm old password is not matched");
			}

		} else {
			showToast("Old password section is empty.");
		}
	}

	private void bindViews() {
		oldPasswordField = (EditText) findViewById(R.id.oldpassword);
		oldConfirmField = (EditText) findViewById(R.id.oldconfirmpassword);
		newPasswordField = (EditText) findViewById(R.id.newpassword);
		newConfirmField = (EditText) findViewById(R.id.newconfirmpassword);
		changeButton = (Button) findViewById(R.id.changepassword_button);
		logoutCheckBox = (CheckBox) findViewById(R.id.logoutcbox);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		bindViews();
		preferences = getSharedPreferences("com.jalnelia.chat", MODE_PRIVATE);

		Intent intent = getIntent();
		username = intent.getStringExtra("username");
		changeButton.setOnClickListener(new ChangePasswordClickListener(this));

	}
}
