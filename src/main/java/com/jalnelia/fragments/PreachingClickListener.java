/*
 * Click handler that starts the PreachingFragment activity, using the menu fragment's host
 * activity as the context and the fragment to launch it.
 */
package com.jalnelia.fragments;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PreachingClickListener implements OnClickListener {
	final MainMenuFragment fragment;
	PreachingClickListener(MainMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), PreachingFragment.class);
		fragment.startActivity(intent);
	}

}
