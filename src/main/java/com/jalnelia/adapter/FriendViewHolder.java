/*
 * Holds the name view of one FriendsAdapter row, plus its adapter.
 */
package com.jalnelia.adapter;

import android.widget.TextView;

public class FriendViewHolder {
	public FriendViewHolder(FriendsAdapter adapter) {
		this.adapter = adapter;
	}

	final FriendsAdapter adapter;
	TextView name;
}
