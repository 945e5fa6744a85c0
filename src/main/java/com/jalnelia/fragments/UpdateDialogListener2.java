/*
 * Passes the update dialog's button click to the update fragment's openPlayStore, which opens the
 * app's store listing.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class UpdateDialogListener2 implements android.content.DialogInterface.OnClickListener {
	final UpdateFragment fragment;

	UpdateDialogListener2(final UpdateFragment updateFragment) {
		this.fragment = updateFragment;
	}


	@Override
	public void onClick(DialogInterface dialog,int id) {
		this.fragment.openPlayStore();			
	}
}
