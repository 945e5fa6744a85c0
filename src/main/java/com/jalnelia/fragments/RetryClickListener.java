/*
 * Retries deleting a friend from an error dialog: with a network it starts a new DeleteFriendTask
 * for the stored user name and mode, otherwise it shows a toast.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class RetryClickListener implements android.content.DialogInterface.OnClickListener {
	private final String userName;
	private final int type;
	final AccountMYFragment fragment;

	RetryClickListener(final AccountMYFragment fragment, final String name, final int mode) {
		this.fragment = fragment;
		this.userName = name;
		this.type = mode;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		if (this.fragment.isNetworkAvailable()) {
			// An AsyncTask can run only once, so each retry builds a fresh task.
			final DeleteFriendTask task =  new DeleteFriendTask(this.fragment,userName, type);
			task.execute(new String[0]);
		} else {
			this.fragment.showToast("No Internet Connection available");
		}
	}
}
