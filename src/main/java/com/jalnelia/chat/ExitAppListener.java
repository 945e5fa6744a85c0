/*
 * Confirm-exit button handler that runs the main activity's logoutIfUnchecked, finishes it, then
 * ends the whole process with System.exit(0).
 */
package com.jalnelia.chat;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitAppListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.logoutIfUnchecked();
		this.activity.finish();
		System.exit(0);
	}
}
