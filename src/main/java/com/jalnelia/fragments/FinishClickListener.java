/*
 * Click listener that finishes the AccountOTHERFragment activity it was built with, on any click.
 */
package com.jalnelia.fragments;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {

	final AccountOTHERFragment fragment;

	FinishClickListener(AccountOTHERFragment accountotherfragment) {
		fragment = accountotherfragment;
	}

	public void onClick(View v) {
		fragment.finish();
	}
}
