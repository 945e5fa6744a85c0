/*
 * View click handler that dismisses the one dialog given at construction, whichever view was
 * tapped.
 */
package com.jalnelia.chat;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;

	DialogDismissListener(MainActivity activity, final Dialog dialog) {
		this.activity= activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
