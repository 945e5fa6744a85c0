/*
 * Cancels the dialog whose button was clicked, which also runs any cancel listener set on that
 * dialog.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
	final PrivateTweetFragment fragment;

	CancelClickListener(PrivateTweetFragment privateChatScreen) {
		this.fragment = privateChatScreen;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		dialog.cancel();
	}
}
