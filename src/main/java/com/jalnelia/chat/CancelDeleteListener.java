/*
 * Dialog button handler for the settings screen's delete prompt; any click cancels the dialog that
 * delivered it.
 */
package com.jalnelia.chat;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	CancelDeleteListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.cancel();
	}
}
