/*
 * Adds the name typed into the dialog to the blocked-user store when its button is clicked. A
 * blank entry shows a toast instead, and an entry equal to the user's own id, ignoring case, is
 * dropped without any message.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jalnelia.model.LabelledItem;

class AddUserClickListener implements android.content.DialogInterface.OnClickListener {
	final PrivateTweetFragment fragment;
	private final EditText nameInput;

	AddUserClickListener(final PrivateTweetFragment privateChatScreen, final EditText input) {
		this.fragment = privateChatScreen;
		this.nameInput = input;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		if (!nameInput.getText().toString().trim().equalsIgnoreCase("")) {
			if (!nameInput.getText().toString().trim().equalsIgnoreCase(this.fragment.userId)) {
				// The stored title is the raw text, so an entry such as " bob " keeps its spaces
				// even though both checks used the trimmed form.
				this.fragment.blockedStore.insertBlockedUser(
						new LabelledItem(nameInput.getText().toString()));
			}
		} else {
			this.fragment.showToast("Please enter the valid Online user name");
		}
	}
}
