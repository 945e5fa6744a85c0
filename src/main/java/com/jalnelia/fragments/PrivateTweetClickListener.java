/*
 * Click handler that forwards each click to the menu fragment's openPrivateTweet.
 */
package com.jalnelia.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class PrivateTweetClickListener implements OnClickListener {
	final MainMenuFragment fragment;
	PrivateTweetClickListener(MainMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openPrivateTweet();
	}

}
