/*
 * Settings screen with two rows, backed by the preferences file named after the package. A row tap
 * goes through SettingItemListener to performMenuAction, which first requires a stored userIDKey.
 * Row 0 opens ChangePasswordActivity with that id and closes settings. Row 1 shows a password
 * prompt whose Delete button runs DeleteConfirmListener, which uses showToast and
 * isNetworkAvailable from here.
 */
package com.jalnelia.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnelia.adapter.SettingListAdapter;

public class SettingActivity extends Activity {
	SharedPreferences preferences;
	ListView listView;
	/**
	 * menuLabels and menuIcons are parallel arrays, and a row's index is the position
	 * performMenuAction switches on; reordering one means reordering the other and the switch
	 * cases.
	 */
	public static String[] menuLabels = { "Change Password", "Delete Account" };

	public static int[] menuIcons = { R.drawable.changepassword,
			R.drawable.deleteaccount };
	SettingListAdapter adapter;

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		listView = (ListView) findViewById(R.id.list);
		preferences = getSharedPreferences("com.jalnelia.chat",
				MODE_PRIVATE);
		adapter = new SettingListAdapter(this, menuLabels, menuIcons);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SettingItemListener(this));
	}

	void performMenuAction(int position) {
		// The id defaults to empty and is trimmed, so a missing key or one holding only spaces
		// counts as not logged in.
		String userId = preferences.getString("userIDKey", "").trim();
		// Positions other than 0 and 1 match no case and do nothing.
		switch (position) {
		case 0:
			if (userId == null || userId.equals("")) {
				Toast.makeText(getApplicationContext(),
						"Please login to change your password",
						Toast.LENGTH_SHORT).show();
				break;
			}
			this.openChangePassword(userId);
			break;
		case 1:
			if (userId == null || userId.equals("")) {
				Toast.makeText(getApplicationContext(),
						"Please login to delete your account",
						Toast.LENGTH_SHORT).show();
				break;
			}
			this.confirmDeleteAccount(userId);
			break;
		}
	}

	private void openChangePassword(String userId) {

		Intent intent = new Intent(this, ChangePasswordActivity.class);
		intent.putExtra("username", userId);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Settings finishes after launching the change-password screen, so it is not left on the
		// back stack beneath it.
		this.finish();
	}

	private void confirmDeleteAccount(final String userId) {
		LayoutInflater inflater = LayoutInflater.from(this);
		// The popup is inflated with no parent. Its et_input field goes to DeleteConfirmListener,
		// which reads it only when Delete is pressed.
		View layout = inflater.inflate(R.layout.popup_delete_account, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Delete Verification");
		alertDialogBuilder.setIcon(R.drawable.ic_whats_hot);
		alertDialogBuilder.setView(layout);

		final EditText passwordField = (EditText) layout
				.findViewById(R.id.et_input);
		// setCancelable(false) stops the back key from dismissing the prompt, so only its two
		// buttons close it.
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("Delete",
						new DeleteConfirmListener(this, passwordField, userId))
				.setNegativeButton("Cancel", new CancelDeleteListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	final void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
				.show();
	}

	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// True only when an active network exists and reports both connected and available; with
		// no active network the result is false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected()
				&& activeNetworkInfo.isAvailable();
	}
}
