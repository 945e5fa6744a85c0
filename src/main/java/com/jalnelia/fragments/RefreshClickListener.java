/*
 * Click listener that forwards every click to the fragment's showPhotoDialog, whichever view was
 * clicked.
 */
package com.jalnelia.fragments;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {

	final AccountOTHERFragment fragment;

	RefreshClickListener(AccountOTHERFragment accountotherfragment) {
		fragment = accountotherfragment;
	}

	public void onClick(View v) {
		fragment.showPhotoDialog();
	}
}
