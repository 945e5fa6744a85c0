/*
 * Ends the current chat target on screen: localName is emptied, any showing alert dialog is
 * closed, and only then an OK dialog about the target appears.
 */
package com.jalnelia.fragments;

class ClearTargetRunnable implements Runnable {
	final PrivateTweetFragment fragment;

	private final String target;

	ClearTargetRunnable(final PrivateTweetFragment privateChatScreen, final String target) {
		this.fragment = privateChatScreen;
		this.target = target;
	}

	@Override
	public void run() {
		this.fragment.localName = "";

		if (this.fragment.alertDialog.isShowing()) {
			this.fragment.alertDialog.dismiss();
		}

		this.fragment.showOkDialog(this.target);
	}
}
