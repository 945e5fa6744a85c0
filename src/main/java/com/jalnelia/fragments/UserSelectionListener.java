package com.jalnelia.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Keeps selectedUsers in step with the checked rows of a multi-choice dialog.
 */
class UserSelectionListener implements android.content.DialogInterface.OnMultiChoiceClickListener {
	final PrivateTweetFragment fragment;
	private final ArrayList items;
	private final ArrayList selectedUsers;

	/**
	 * Instantiates a new user selection listener.
	 *
	 * @param privateChatScreen the private chat screen
	 * @param selectedUsers the selected users
	 * @param items the items
	 */
	UserSelectionListener(final PrivateTweetFragment privateChatScreen, final ArrayList selectedUsers,
			final ArrayList items) {
		this.fragment = privateChatScreen;
		this.selectedUsers = selectedUsers;
		this.items = items;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnMultiChoiceClickListener#onClick(android.content.DialogInterface, int, boolean)
	 */
	@Override
	public void onClick(DialogInterface dialog, int pos, boolean isChecked) {
		if (isChecked) {
			// pos indexes items, so items must be in the dialog's row order.
			selectedUsers.add(items.get(pos));
		} else {
			// Removes only the first equal entry from selectedUsers.
			selectedUsers.remove(items.get(pos));
		}

	}

}
