package com.jalnelia.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalnelia.adapter.AlertListAdapter;

/**
 * Refilters the user names on each keystroke into pendingUsers and rebuilds the list adapter.
 */
class UserFilterWatcher implements TextWatcher {
	/** The items. */
	private final String[] items;

	/** The fragment. */
	final PrivateTweetFragment fragment;

	/**
	 * Instantiates a new user filter watcher.
	 *
	 * @param privateChatScreen the private chat screen
	 * @param names the names to filter
	 */
	UserFilterWatcher(final PrivateTweetFragment privateChatScreen, final String[] names) {
		this.fragment = privateChatScreen;
		this.items = names;
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		this.fragment.searchEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				0, 0);


		// searchTextLength holds the trimmed length of the typed text.
		this.fragment.searchTextLength = this.fragment.searchEdit.getText().toString().trim().length();

		// Cleared so that matches from the previous keystroke do not remain.
		this.fragment.pendingUsers.clear();

		for (int j = 0; j < this.items.length; j++){
			// keep names that contain the typed text
			if (this.fragment.searchTextLength <= this.items[j].length()){
				if (this.items[j].toLowerCase().contains(
						this.fragment.searchEdit.getText().toString()
						.toLowerCase().trim())) {
					this.fragment.pendingUsers.add(this.items[j]);
				}
			}
		}

		final String[] filtered = (String[]) this.fragment.pendingUsers
				.toArray(new String[this.fragment.pendingUsers.size()]);


		this.fragment.runOnUiThread(new FilterRefreshRunnable(this));

		this.fragment.refreshMenuList.setAdapter(new AlertListAdapter(
				this.fragment, filtered));

	}
}
