/*
 * Forwards the dialog's OK button to the preaching fragment's onOkClicked, passing on neither the
 * dialog nor the button id.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class PreachingOkListener implements android.content.DialogInterface.OnClickListener {
	final PreachingFragment fragment;

	PreachingOkListener(PreachingFragment preachingFragment) {
		this.fragment = preachingFragment;
	}

	@Override
	public void onClick(DialogInterface dialog,int id) {
		this.fragment.onOkClicked();
	}
}
