/*
 * Restarts the main activity: it keeps the intent that launched it, finishes the current instance,
 * and starts a fresh one from that same intent.
 */
package com.jalnelia.chat;

import android.content.DialogInterface;
import android.content.Intent;

class RestartAppListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	RestartAppListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = activity.getIntent();
		activity.finish();
		activity.startActivity(intent);
	}
}
