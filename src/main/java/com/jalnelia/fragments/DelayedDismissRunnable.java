/*
 * Runs after the slow-connection notice is shown: it dismisses that progress dialog, then finishes
 * the fragment reached through the runnable that scheduled it.
 */
package com.jalnelia.fragments;

import android.app.ProgressDialog;

class DelayedDismissRunnable implements Runnable {
	private final ProgressDialog progressDialog;
	final SlowConnectionRunnable2 runnable;

	DelayedDismissRunnable(SlowConnectionRunnable2 slowConnectionRunnable,
			final ProgressDialog progressDialog) {
		this.runnable = slowConnectionRunnable;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		progressDialog.dismiss();
		runnable.fragment.finish();

	}
}
