/*
 * Click handler that passes 13 to the host's selectScreen. The fragment must be attached to a
 * MainActivity, or the cast throws ClassCastException.
 */
package com.jalnelia.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnelia.chat.MainActivity;

class UpdateNoticeClickListener implements OnClickListener {
	final UpdateNoticeFragment fragment;

	UpdateNoticeClickListener(UpdateNoticeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) fragment.getActivity()).selectScreen(13);
	}

}
