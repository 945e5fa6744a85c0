/*
 * Dialog button handler that ignores which button was pressed and delegates to the login
 * fragment's onDialogClick.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class LoginDialogListener implements DialogInterface.OnClickListener {
	final LoginFragment fragment;

	LoginDialogListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.onDialogClick();
	}
}
