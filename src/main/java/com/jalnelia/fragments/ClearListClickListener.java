/*
 * Clears the on-screen chat history and resets localName to empty, so no chat partner stays
 * selected after the button is pressed.
 */
package com.jalnelia.fragments;

import android.view.View;

class ClearListClickListener implements android.view.View.OnClickListener {
	final PrivateTweetFragment fragment;

	ClearListClickListener(PrivateTweetFragment privateChatScreen) {
		this.fragment = privateChatScreen;
	}

	@Override
	public void onClick(View v) {
		// clear old chats
		this.fragment.messages.clear();
		this.fragment.messageAdapter.notifyDataSetChanged();
		this.fragment.localName = "";
	}
}
