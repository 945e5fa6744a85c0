/*
 * Login button handler. It hides the keyboard, then checks that the network is available and that
 * neither field is empty before starting a LoginTask with the trimmed user id and password. If
 * either check fails, it shows a message naming that check instead.
 */
package com.jalnelia.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class LoginButtonClickListener implements OnClickListener {
	final LoginFragment fragment;

	LoginButtonClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.hideKeyboard();
		if (fragment.isNetworkAvailable()) {
			if (!fragment.userIdText.getText().toString().equals("") && !fragment.passwordText.getText().toString().equals("")) {
				new LoginTask(fragment, fragment.userIdText.getText().toString().trim(),fragment.passwordText
						.getText().toString().trim()).execute();
			} else {
				fragment.showMessage("UserID or Password not empty");
			}
		} else {
			fragment.showMessage("No Internet Connection available");
		}
	}

}
