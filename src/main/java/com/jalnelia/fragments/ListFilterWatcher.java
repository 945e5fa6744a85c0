/*
 * Live search over fragment.registeredUsers: on each text change in searchBox it rebuilds
 * fragment.matchingUsers and gives listView a new TextListAdapter over those matches.
 * registeredUsers must be loaded before typing starts, because the loop reads its length directly.
 */
package com.jalnelia.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnelia.adapter.TextListAdapter;

class ListFilterWatcher implements TextWatcher {
    final AccountMYFragment fragment;
    private final EditText searchBox;
    private final ListView listView;

    ListFilterWatcher(AccountMYFragment fragment, EditText editText, ListView pendingList) {
        this.fragment = fragment;
        this.searchBox = editText;
        this.listView = pendingList;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Removes any icon drawn inside the search box once the text changes.
        searchBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        fragment.searchTextLength = searchBox.getText().toString().trim().length();
        fragment.matchingUsers.clear();
        for (int i = 0; i < fragment.registeredUsers.length; i++) {
            // Trimmed, case-insensitive substring test; for the query "bo", both Bob and Robo
            // match, and an empty query keeps every user.
            if (fragment.searchTextLength <= fragment.registeredUsers[i].length() && fragment.registeredUsers[i].toLowerCase().contains(searchBox.getText().toString().toLowerCase().trim())) {
                fragment.matchingUsers.add(fragment.registeredUsers[i]);
            }
        }
        String[] filteredUsers = new String[fragment.matchingUsers.size()];
        // toArray fills the presized array, keeping the order in which the users matched.
        filteredUsers = fragment.matchingUsers.toArray(filteredUsers);
        TextListAdapter adapter = new TextListAdapter(fragment, filteredUsers);
        listView.setAdapter(adapter);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
