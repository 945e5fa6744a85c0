/*
 * Starts a chat with the user tapped in the refresh list. The tapped row's textView1 text becomes
 * localName, old messages are cleared and the popup closes. A permission request is sent when a
 * network is available, the chat session starts, stored messages load if their table exists, and a
 * waiting alert is shown.
 */
package com.jalnelia.fragments;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnelia.chat.R;

class UserPickListener implements android.widget.AdapterView.OnItemClickListener {
	final PrivateTweetFragment fragment;

	UserPickListener(PrivateTweetFragment privateChatScreen) {
		this.fragment = privateChatScreen;
	}

	@Override
	public void onItemClick(
			final android.widget.AdapterView<?> parent,
			final android.view.View view, final int pos,
			final long id) {
		this.fragment.hideKeyboard();
		// start local chat session

		// clear old chats
		this.fragment.messages.clear();
		this.fragment.messageAdapter.notifyDataSetChanged();

		this.fragment.localName = ((TextView) view
				.findViewById(R.id.textView1)).getText().toString();

		this.fragment.refreshPopup.dismiss();

		// connect with the user
		if (this.fragment.isNetworkAvailable()) {
			// The request goes to the picked name with userId as sender and in its text, for
			// example "ann interested to talk with you. Allow ?" when userId is ann.
			this.fragment.sendToSocket(
					this.fragment.messageBuilder.buildPermissionMessage(this.fragment.localName,
							this.fragment.userId, this.fragment.userId
							+ " interested to talk with you. Allow ?"));
		} else {
			this.fragment.showToast("No Internet Connection available. Please Check the Network Connection");
		}

		this.fragment.startChatSession(this.fragment.localName);
		if (this.fragment.chatRepository.tableExists()) {
			this.fragment.loadStoredMessages();
		}

		final SharedPreferences.Editor ed = this.fragment.prefs
				.edit();
		// With "alertKey" set to "alert", AddMessageRunnable2 dismisses the fragment's
		// alertDialog, if showing, and clears the key when the next message is added.
		ed.putString("alertKey", "alert");
		ed.commit();

		this.fragment.showAlert(
				"Request Info",
				this.fragment.localName + " is available and reviewing your request. Please wait a moment");

	}
}
