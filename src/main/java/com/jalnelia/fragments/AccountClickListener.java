/*
 * Click handler that forwards any click on its view to the menu fragment's openAccount routine.
 */
package com.jalnelia.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class AccountClickListener implements OnClickListener {
	final MainMenuFragment fragment;
	AccountClickListener(MainMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openAccount();
	}

}
