/*
 * Declines an incoming chat from a dialog button by sending the requester a reject message naming
 * the declining user, or a toast with no network; unlike blocking, nothing is stored locally.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class CannotChatClickListener implements android.content.DialogInterface.OnClickListener {
	private final String name;
	final PrivateTweetFragment fragment;

	private final String ownName;

	CannotChatClickListener(final PrivateTweetFragment privateChatScreen, final String replyToname,
			final String ownName) {
		this.fragment = privateChatScreen;
		this.name = replyToname;
		this.ownName = ownName;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		if (this.fragment.isNetworkAvailable()) {
			this.fragment.sendToSocket(
					this.fragment.messageBuilder.buildRejectMessage(this.name, this.ownName,
							"You can't chat with " + this.ownName + " now"));
		} else {
			this.fragment.showToast("No Internet Connection available. Please Check the Network Connection");
		}
		// The dialog is dismissed whether or not the message could be sent.
		dialog.dismiss();
	}
}
