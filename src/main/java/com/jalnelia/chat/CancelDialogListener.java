/*
 * Dialog button handler tied to the main activity; any click cancels the dialog that delivered it,
 * whichever button was pressed.
 */
package com.jalnelia.chat;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	CancelDialogListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.cancel();
	}
}
