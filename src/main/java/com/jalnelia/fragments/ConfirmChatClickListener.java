/*
 * Turns a confirm button into a second step: the current dialog is dismissed and the fragment's
 * block-request dialog opens for the same requester and own name.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class ConfirmChatClickListener implements android.content.DialogInterface.OnClickListener {
	private final String ownName;
	private final String name;
	final PrivateTweetFragment fragment;

	ConfirmChatClickListener(final PrivateTweetFragment privateChatScreen, final String replyToname,
			final String ownName) {
		this.fragment = privateChatScreen;
		this.name = replyToname;
		this.ownName = ownName;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		dialog.dismiss();
		this.fragment.showBlockRequest(this.name, this.ownName);
	}
}
