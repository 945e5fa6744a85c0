/*
 * Click handler that forwards each click on its view to the menu fragment's openGroupChat.
 */
package com.jalnelia.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class GroupChatClickListener implements OnClickListener {
	final MainMenuFragment fragment;
	GroupChatClickListener(MainMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openGroupChat();
	}

}
