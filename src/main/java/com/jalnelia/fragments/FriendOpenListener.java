/*
 * Tapping a friend row saves that row's trimmed textView1 text under otherIDKey in the shared
 * preferences and opens AccountOTHERFragment; without a network it only shows a toast.
 */
package com.jalnelia.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnelia.chat.R;

class FriendOpenListener implements AdapterView.OnItemClickListener {
    final AccountMYFragment fragment;

    FriendOpenListener(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (fragment.isNetworkAvailable()) {
            SharedPreferences.Editor prefsEditor = AccountMYFragment.preferences.edit();
            prefsEditor.putString("otherIDKey", ((TextView) view.findViewById(R.id.textView1)).getText().toString().trim());
            // commit is synchronous, so the key is stored before startActivity runs. Unlike
            // FriendItemClickListener2, this handler touches neither the keyboard nor the popup.
            prefsEditor.commit();
            Intent intent = new Intent(fragment, AccountOTHERFragment.class);
            fragment.startActivity(intent);
        } else {
            fragment.showToast("No Internet Connection available");
        }
    }
}
