/*
 * Click handler that passes 22 to the host's selectScreen. The fragment must be attached to a
 * MainActivity, or the cast throws ClassCastException.
 */
package com.jalnelia.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnelia.chat.MainActivity;

class AccountDescriptionClickListener implements OnClickListener {
	final AccountDescriptionFragment fragment;

	AccountDescriptionClickListener(AccountDescriptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) fragment.getActivity()).selectScreen(22);
	}

}
