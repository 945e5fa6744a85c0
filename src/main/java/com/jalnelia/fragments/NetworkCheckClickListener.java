/*
 * Click listener that starts a FriendRequestTask for the fragment only when isOnline reports a
 * connection; otherwise it shows a no-connection toast.
 */
package com.jalnelia.fragments;

import android.view.View;

class NetworkCheckClickListener implements android.view.View.OnClickListener {

	final AccountOTHERFragment fragment;

	NetworkCheckClickListener(AccountOTHERFragment accountotherfragment) {
		fragment = accountotherfragment;
	}

	public void onClick(View v) {
		if (fragment.isOnline()) {
			(new FriendRequestTask(fragment)).execute(new String[0]);
		} else {
			fragment.showToast("No Internet Connection available");
		}
	}
}
