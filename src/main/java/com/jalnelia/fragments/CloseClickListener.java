/*
 * Dismisses the dialog whose button was clicked, with no further effect on the fragment or its
 * chat state.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class CloseClickListener implements android.content.DialogInterface.OnClickListener {
	final PrivateTweetFragment fragment;

	CloseClickListener(PrivateTweetFragment privateChatScreen) {
		this.fragment = privateChatScreen;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		dialog.dismiss();
	}
}
