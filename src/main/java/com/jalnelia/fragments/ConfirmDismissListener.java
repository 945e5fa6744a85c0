/*
 * Dismisses the dialog whose button was clicked and changes no chat, network or preference state.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class ConfirmDismissListener implements android.content.DialogInterface.OnClickListener {
	final PrivateTweetFragment fragment;

	ConfirmDismissListener(PrivateTweetFragment privateChatScreen) {
		this.fragment = privateChatScreen;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		dialog.dismiss();
	}
}
