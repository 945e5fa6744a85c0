/*
 * Holds the text and the three button views of one FriendRequestAdapter row, plus a reference back
 * to the adapter.
 */
package com.jalnelia.adapter;

import android.widget.Button;
import android.widget.TextView;

public class FriendRequestViewHolder {
	public FriendRequestViewHolder(FriendRequestAdapter adapter) {
		this.adapter = adapter;
	}

	final FriendRequestAdapter adapter;
	TextView text;
	Button acceptButton;
	Button notNowButton;
	Button rejectButton;
}
