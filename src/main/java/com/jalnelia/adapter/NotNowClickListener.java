/*
 * Click handler for a row's "not now" button that removes that row locally, with no server call.
 */
package com.jalnelia.adapter;

import android.view.View;

class NotNowClickListener implements View.OnClickListener {
	NotNowClickListener(FriendRequestAdapter adapter2, int position) {
		adapter = adapter2;
		this.position = position;
	}

	/**
	 * Row index captured when the row was bound in getView.
	 */
	private final int position;
	final FriendRequestAdapter adapter;

	@Override
	public void onClick(View view) {
		adapter.removeItem(position);
	}
}
