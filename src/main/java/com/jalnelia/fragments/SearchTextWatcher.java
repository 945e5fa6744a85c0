/*
 * Filters the friend list as the user types. On each text change, the fragment's messagesData is
 * rebuilt from friendNames and shown through a new FriendsAdapter. The before and after callbacks
 * do nothing.
 */
package com.jalnelia.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalnelia.adapter.FriendsAdapter;

class SearchTextWatcher implements TextWatcher {

	final AccountOTHERFragment fragment;

	SearchTextWatcher(AccountOTHERFragment accountotherfragment) {
		fragment = accountotherfragment;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.friendSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		fragment.searchTextLength = fragment.friendSearch.getText().toString().trim().length();
		fragment.messagesData.clear();

		// keep the friend names that contain the typed text
		for (int i = 0; i < fragment.friendNames.size(); i++) {
			// Names shorter than the trimmed query cannot contain it and are skipped. Matching
			// ignores case, so the query al keeps Alice and Sally, and an empty query keeps every
			// name.
			if (fragment.searchTextLength <= fragment.friendNames.get(i).length()) {
				if (fragment.friendNames.get(i).toLowerCase()
						.contains(
								fragment.friendSearch.getText().toString().toLowerCase()
										.trim())) {
					fragment.messagesData.add(fragment.friendNames.get(i));
				}

			}

		}

		FriendsAdapter adapter = new FriendsAdapter(fragment,
				fragment.messagesData);
		fragment.friendsList.setAdapter(adapter);

	}
}
