/*
 * Handles a slow connection: while the fragment's progress dialog is showing, it is dismissed,
 * socketClient.c() is called, a slow-connection notice appears, and DelayedDismissRunnable closes
 * it and finishes the fragment 2000 ms later.
 */
package com.jalnelia.fragments;

import android.app.ProgressDialog;
import android.os.Handler;

class SlowConnectionRunnable2 implements Runnable {
	final PrivateTweetFragment fragment;

	SlowConnectionRunnable2(PrivateTweetFragment privateChatScreen) {
		this.fragment = privateChatScreen;
	}

	@Override
	public void run() {
		// With no dialog, or one already dismissed, the runnable does nothing.
		if (fragment.progressDialog != null
				&& fragment.progressDialog.isShowing()) {

			fragment.progressDialog.dismiss();
			fragment.socketClient.c();

			// show the msg
			final ProgressDialog progressDialogInner = ProgressDialog
					.show(fragment, null,
							"Internet connection is very slow. Please try again after sometime.",
							true);
			progressDialogInner.show();

			// new Handler() binds to the calling thread's looper, so this must run on a thread
			// that has one, such as the UI thread.
			Handler h = new Handler();
			h.postDelayed(new DelayedDismissRunnable(
					this, progressDialogInner), 2000);

		}

	}
}
