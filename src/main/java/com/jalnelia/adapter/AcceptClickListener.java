/*
 * Click handler for one friend-request row: it passes its fixed position, the action "accept" and
 * the request at that position to FriendRequestAdapter.respondToRequest.
 */
package com.jalnelia.adapter;

import android.view.View;

class AcceptClickListener implements android.view.View.OnClickListener {
	AcceptClickListener(FriendRequestAdapter adapter2, int position) {
		adapter = adapter2;
		this.position = position;
	}

	private final int position;
	final FriendRequestAdapter adapter;

	@Override
	public void onClick(View view) {
		adapter.respondToRequest(position, "accept", (String) adapter.requests
				.get(position));
	}
}
