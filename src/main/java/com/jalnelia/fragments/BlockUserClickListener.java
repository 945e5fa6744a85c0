/*
 * Blocks the requesting user from a dialog button. The name is stored locally first, then, with a
 * network, a reject message naming the blocker is sent over the socket.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

import com.jalnelia.model.LabelledItem;

class BlockUserClickListener implements android.content.DialogInterface.OnClickListener {
	private final String name;
	private final String ownName;
	final PrivateTweetFragment fragment;

	BlockUserClickListener(final PrivateTweetFragment privateChatScreen, final String replyToname,
			final String ownName) {
		this.fragment = privateChatScreen;
		this.name = replyToname;
		this.ownName = ownName;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		// block the picked user
		this.fragment.blockedStore.insertBlockedUser(new LabelledItem(
				this.name));

		// if network available
		if (this.fragment.isNetworkAvailable()) {
			this.fragment.sendToSocket(
					this.fragment.messageBuilder.buildRejectMessage(this.name, this.ownName,
							"Sorry. You have been blocked by " + this.ownName + "."));
		} else {
			// Without a network the user stays blocked locally, but the sender is not told.
			this.fragment.showToast("No Internet Connection available. Please Check the Network Connection");
		}
		// The dialog is dismissed on both paths.
		dialog.dismiss();
	}
}
