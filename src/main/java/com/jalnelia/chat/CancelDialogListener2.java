/*
 * Dialog button handler that cancels the dialog it belongs to and leaves the activity it was given
 * alone.
 */
package com.jalnelia.chat;

import android.content.DialogInterface;

class CancelDialogListener2 implements android.content.DialogInterface.OnClickListener {
	
	final WebsiteActivity activity;
	
	CancelDialogListener2 (WebsiteActivity a){
		this.activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();		
	}

}
