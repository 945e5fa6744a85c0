/*
 * Dismisses the dialog whose button was clicked; no chat, network or preference state changes.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class DismissClickListener2 implements android.content.DialogInterface.OnClickListener {
	final PrivateTweetFragment fragment;

	DismissClickListener2(PrivateTweetFragment privateChatScreen) {
		this.fragment = privateChatScreen;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		dialog.dismiss();
	}
}
