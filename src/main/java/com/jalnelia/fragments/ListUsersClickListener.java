/*
 * Requests the online user list when its view is clicked. The keyboard is hidden; then, with a
 * network, a progress dialog using the loader layout is stored in the fragment's progressDialog, a
 * refresh is scheduled and a list message is sent over the socket. DismissLoaderRunnable and
 * SlowConnectionRunnable2 later dismiss that same stored dialog.
 */
package com.jalnelia.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalnelia.chat.R;

class ListUsersClickListener implements  android.view.View.OnClickListener {

	/** The fragment. */
	final PrivateTweetFragment fragment;

	/**
	 * Instantiates a new list users click listener.
	 *
	 * @param privateChatScreen the private chat screen
	 */
	ListUsersClickListener(final PrivateTweetFragment privateChatScreen) {
		this.fragment = privateChatScreen;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// hide keyboard
		final InputMethodManager imm = (InputMethodManager) this.fragment
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus must return a view here, since its window token is what the input
		// manager needs to hide the keyboard.
		imm.hideSoftInputFromWindow(this.fragment.getCurrentFocus()
				.getWindowToken(), 0);

		// if internet available
		if (this.fragment.isNetworkAvailable()) {
			// show progress dialog
			this.fragment.progressDialog = ProgressDialog.show(this.fragment,
					null, null);
			this.fragment.progressDialog.setContentView(R.layout.loader);
			this.fragment.scheduleRefresh();
			this.fragment.sendToSocket(
					this.fragment.messageBuilder.buildListMessage("getting list of users"));
		} else {
			// Without a network no dialog is created and only the toast appears.
			this.fragment.showToast("No Internet Connection available. Please Check the Network Connection");
		}
	}
}
