/*
 * Click handler that finishes the login screen before starting the registration activity, so going
 * back from registration does not land on login.
 */
package com.jalnelia.fragments;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class LoginRegistrationClickListener implements OnClickListener {
	final LoginFragment fragment;

	LoginRegistrationClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finish();
		Intent intent = new Intent(fragment, CommonOnlineRegistration.class);
		fragment.startActivity(intent);
	}

}
