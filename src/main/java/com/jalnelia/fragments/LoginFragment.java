/*
 * Login screen that binds its fields, hands the login button and the register text to their
 * listener classes, and checks the installed version code on start, which for code 16 may lead to
 * an update dialog. The dialog's Update Now button is given a LoginDialogListener, and
 * onDialogClick opens the store listing. hideKeyboard, isNetworkAvailable and showMessage are
 * package-private, so the listener classes in this package can call them.
 */
package com.jalnelia.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnelia.chat.R;

/**
 * Login screen. A "match" from the server stores "userIDKey" and, from the remember box,
 * "loginTest" ("checked" or "unchecked"), then opens AccountMYFragment.
 */
public class LoginFragment extends Activity {
	EditText userIdText, passwordText;
	CheckBox rememberCheck;
	Button loginButton;
	TextView registerText;
	ProgressDialog progressDialog;
	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_login);
		prefs = getSharedPreferences("com.jalnelia.chat", Context.MODE_PRIVATE);
		userIdText = (EditText) findViewById(R.id.login_userid);
		passwordText = (EditText) findViewById(R.id.login_password);
		rememberCheck = (CheckBox) findViewById(R.id.login_remember);
		loginButton = (Button) findViewById(R.id.login_button);
		registerText = (TextView) findViewById(R.id.login_register);
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		registerText.setOnClickListener(new LoginRegistrationClickListener(this));
		try {
			// versionCode comes from this package's own PackageInfo; if the lookup fails, the
			// exception is printed and the screen stays usable.
			int versionCode = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionCode;
			if (versionCode == 16) {
				// the update prompt only shows when the two server addresses differ
				if (!"ws://203.0.113.10:80/chatall/groupchat?name=".equalsIgnoreCase("ws://203.0.113.10:80/chatall/groupchat?name=")) {
					showUpdateDialog();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void showUpdateDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// Not cancelable, so back can't close it; the only way on is Update Now.
		dialog.setTitle("Server Location Changed")
				.setCancelable(false)
				.setMessage("Please update this application in playstore to use Online features.")
				.setPositiveButton("Update Now", new LoginDialogListener(this))
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}

	/**
	 * Opens this package's store listing, or the web listing when no app handles the market
	 * scheme.
	 */
	final void onDialogClick() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// With no handler for the market scheme, the same id goes to the store's web page
			// instead.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}

	final void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the token of whichever view has focus, so the keyboard closes whichever field
		// raised it.
		inputManager.hideSoftInputFromWindow(this.getCurrentFocus()
				.getWindowToken(), 0);
	}

	final boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
		// No active network gives null and so false; otherwise the network must be both connected
		// and available.
		return activeNetwork != null && activeNetwork.isConnected()
				&& activeNetwork.isAvailable();
	}

	final void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
