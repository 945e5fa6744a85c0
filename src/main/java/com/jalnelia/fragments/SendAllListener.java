package com.jalnelia.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class SendAllListener implements android.content.DialogInterface.OnClickListener {
	final PrivateTweetFragment fragment;
	private final ArrayList temp;

	SendAllListener(final PrivateTweetFragment privateChatScreen, final ArrayList temp) {
		this.fragment = privateChatScreen;
		this.temp = temp;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		// remove each selected name from the blocked store
		for (int i = 0; i < this.temp.size(); i++) {
			this.fragment.blockedStore.removeBlockedUser(((String) temp.get(i)));
		}
	}
}
