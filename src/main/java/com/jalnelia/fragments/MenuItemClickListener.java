/*
 * Dispatches a choice from the options popup to the fragment by row position: 0 shows blocked
 * users, 1 opens manual blocking, 2 leaves the chat, 3 shares a screenshot and 4 picks an image.
 */
package com.jalnelia.fragments;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final PrivateTweetFragment fragment;

	MenuItemClickListener(PrivateTweetFragment privateChatScreen) {
		this.fragment = privateChatScreen;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void onItemClick(
			final android.widget.AdapterView<?> parent,
			android.view.View view, final int position, long id) {
		// The popup is dismissed before dispatch, so it also closes for positions outside 0 to 4,
		// which do nothing.
		this.fragment.termPopup.dismiss();

		switch (position) {
		case 0:
			// block users selection option
			this.fragment.showBlockedUsers();
			break;
		case 1:
			// manual user selection
			this.fragment.showManualBlockDialog();
			break;
		case 2:
			// leave chat
			this.fragment.leaveChat();
			break;
		case 3:
			// share screenshot
			this.fragment.shareScreen();
			break;
		case 4:
			// Any exception from picking an image is printed and swallowed, so it does not
			// propagate out of the click.
			try {
				this.fragment.pickImage();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		default:
			break;
		}
	}
}
