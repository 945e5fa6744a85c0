/*
 * Click handler for a row's reject button. It sends "reject" along with the request string at its
 * row position, which serves as the other user's id.
 */
package com.jalnelia.adapter;

import android.view.View;

class RejectClickListener implements android.view.View.OnClickListener {
	RejectClickListener(FriendRequestAdapter adapter2, int position) {
		adapter = adapter2;
		this.position = position;
	}

	private final int position;
	final FriendRequestAdapter adapter;

	@Override
	public void onClick(View view) {
		// The list element is read at click time, using the position captured when the row was
		// bound.
		adapter.respondToRequest(position, "reject", (String) adapter.requests
				.get(position));
	}
}
