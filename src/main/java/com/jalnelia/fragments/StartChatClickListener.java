/*
 * Switches the chat to a new partner when the dialog button is clicked. Current messages are
 * cleared; if isChatAllowed reports true for the new name, the partner saved under "existperson"
 * gets a leave notice; the new partner gets a greeting. Then "existperson" is overwritten, a chat
 * session starts and stored messages load when their table exists.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class StartChatClickListener implements android.content.DialogInterface.OnClickListener {
	private final String name;
	final PrivateTweetFragment fragment;

	private final String ownName;

	StartChatClickListener(final PrivateTweetFragment privateChatScreen, final String replyToname,
			final String ownName) {
		this.fragment = privateChatScreen;
		this.name = replyToname;
		this.ownName = ownName;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		// clear old chats
		this.fragment.messages.clear();
		this.fragment.messageAdapter.notifyDataSetChanged();

		if (this.fragment.isChatAllowed(this.name)) {
			// leave the existing chat conversation
			if (this.fragment.isNetworkAvailable()) {
				// The preference is read here, before it is overwritten below; with existperson
				// "amy" and new name "bob", amy gets the own name followed by " left the
				// conversation", then bob gets "Hii bob what's up ?".
				this.fragment.sendToSocket(
						this.fragment.messageBuilder.buildRejectMessage(this.fragment.prefs.getString("existperson", ""),
								this.ownName, this.ownName + " left the conversation"));
			} else {
				this.fragment.showToast("No Internet Connection available. Please Check the Network Connection");
			}
		}

		// localName is set before the preference write and startChatSession, which both read it.
		this.fragment.localName = this.name;

		// start new chat conversation
		if (this.fragment.isNetworkAvailable()) {
			this.fragment.sendToSocket(
					this.fragment.messageBuilder.buildChatMessage(this.name, this.ownName, "Hii " + this.name + " what's up ?"));
		} else {
			this.fragment.showToast("No Internet Connection available. Please Check the Network Connection");
		}

		SharedPreferences.Editor ed1 = this.fragment.prefs
				.edit();
		ed1.putString("existperson", this.fragment.localName);
		// commit writes synchronously, so the new partner is saved before the session starts.
		ed1.commit();
		this.fragment.startChatSession(this.fragment.localName);
		if (this.fragment.chatRepository.tableExists()) {
			this.fragment.loadStoredMessages();
		}
		dialog.dismiss();
	}
}
