/*
 * Dialog button handler that finishes the given activity whichever button was pressed.
 */
package com.jalnelia.chat;

import android.content.DialogInterface;

class FinishDialogListener implements android.content.DialogInterface.OnClickListener {

	
	final WebsiteActivity activity;
	
	FinishDialogListener (WebsiteActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();

	}

}
