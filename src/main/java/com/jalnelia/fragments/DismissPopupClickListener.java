/*
 * Closes the fragment's refresh popup when the view is clicked; refreshPopup must be set before
 * this listener fires.
 */
package com.jalnelia.fragments;

import android.view.View;

class DismissPopupClickListener implements android.view.View.OnClickListener {
	final PrivateTweetFragment fragment;

	DismissPopupClickListener(PrivateTweetFragment privateChatScreen) {
		this.fragment = privateChatScreen;
	}

	@Override
	public void onClick(View v) {
		// dismiss the popup
		this.fragment.refreshPopup.dismiss();
	}
}
