/*
 * Handles the title button by passing a fixed screen number to the hosting activity's
 * selectScreen; the host must be a MainActivity, or the cast throws.
 */
package com.jalnelia.fragments;

import android.view.View;

import com.jalnelia.chat.MainActivity;

class UpdateOpenChatListener implements android.view.View.OnClickListener {
	final UpdateFragment fragment;

	UpdateOpenChatListener(final UpdateFragment updateFragment) {
		this.fragment = updateFragment;
	}

	@Override
	public void onClick(View v) {
		// switch the main activity to screen 15
		((MainActivity) this.fragment.getActivity()).selectScreen(15);
	}
}
