/*
 * Click listener that dismisses the Dialog it was built with, whatever view was clicked.
 */
package com.jalnelia.fragments;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

	final AccountOTHERFragment fragment;
	private final Dialog dialog;

	DismissClickListener(AccountOTHERFragment accountotherfragment,
			Dialog dialog1) {
		fragment = accountotherfragment;
		dialog = dialog1;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
