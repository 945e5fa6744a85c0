/*
 * Unblocks every name in the shared selection list when the dialog button is clicked; the list is
 * the one UserSelectionListener fills as rows are checked.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class SendAllListener implements android.content.DialogInterface.OnClickListener {
	final PrivateTweetFragment fragment;
	private final ArrayList selectedUsers;

	SendAllListener(final PrivateTweetFragment privateChatScreen, final ArrayList selectedUsers) {
		this.fragment = privateChatScreen;
		this.selectedUsers = selectedUsers;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		// remove each selected name from the blocked store
		for (int i = 0; i < this.selectedUsers.size(); i++) {
			// Each element is cast to String, so the list may hold only strings.
			this.fragment.blockedStore.removeBlockedUser(((String) selectedUsers.get(i)));
		}
	}
}
