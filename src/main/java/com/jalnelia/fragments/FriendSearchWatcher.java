/*
 * Filters the static friend list as the user types in friendSearch and shows the matches in
 * friendsList through a new FriendsAdapter on every change.
 */
package com.jalnelia.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalnelia.adapter.FriendsAdapter;

class FriendSearchWatcher implements TextWatcher {
    final AccountMYFragment fragment;

    FriendSearchWatcher(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears the field's compound drawables once typing starts.
        fragment.friendSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        fragment.searchTextLength = fragment.friendSearch.getText().toString().trim().length();
        fragment.filteredFriends.clear();
        for (int i = 0; i < AccountMYFragment.friendNameList.size(); i++) {
            // Case-insensitive substring match on the trimmed query, so " Al " matches Alice and
            // Sal; an empty query has length 0 and matches every friend.
            if (fragment.searchTextLength <= AccountMYFragment.friendNameList.get(i).length() && AccountMYFragment.friendNameList.get(i).toLowerCase().contains(fragment.friendSearch.getText().toString().toLowerCase().trim())) {
                fragment.filteredFriends.add(AccountMYFragment.friendNameList.get(i));
            }
        }
        FriendsAdapter adapter = new FriendsAdapter(fragment, fragment.filteredFriends);
        AccountMYFragment.friendsList.setAdapter(adapter);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
