/*
 * Dialog button handler that finishes the whole activity it was built with, not just the dialog,
 * on any button.
 */
package com.jalnelia.chat;

import android.content.DialogInterface;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {

	
	final WebsiteActivity activity;
	
	ExitDialogListener (WebsiteActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();

	}

}
