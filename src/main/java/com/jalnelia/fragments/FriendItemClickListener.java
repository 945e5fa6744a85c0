/*
 * Handles a tap on a friend row: the row's trimmed textView1 text is committed under otherIDKey in
 * the fragment's prefs, then AccountOTHERFragment is started with FLAG_ACTIVITY_CLEAR_TOP and the
 * current instance is finished. commit() writes synchronously, so the id is saved before the
 * relaunch.
 */
package com.jalnelia.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnelia.chat.R;

class FriendItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final AccountOTHERFragment fragment;

	FriendItemClickListener(AccountOTHERFragment accountotherfragment) {
		fragment = accountotherfragment;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		SharedPreferences.Editor editor = fragment.prefs.edit();
		editor.putString("otherIDKey",
				((TextView) view.findViewById(R.id.textView1)).getText()
						.toString().trim());
		editor.commit();
		Intent startactivity = new Intent(fragment,
				AccountOTHERFragment.class);
		startactivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fragment.startActivity(startactivity);
		fragment.finish();
	}
}
