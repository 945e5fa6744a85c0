/*
 * Click handler that calls the fragment's hideKeyboard and then its searchFriend, in that order,
 * on every click.
 */
package com.jalnelia.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class AccountMYClickListener implements OnClickListener {
	final AccountMYFragment fragment;

	AccountMYClickListener(AccountMYFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.hideKeyboard();
		fragment.searchFriend();
	}

}
