/*
 * YES handler for the website prompt. It loads a fixed string into the web view, attaches the
 * view's clients through configureWebView, then closes the dialog.
 */
package com.jalnelia.chat;

import android.content.DialogInterface;

class ReloadPageListener implements DialogInterface.OnClickListener {
	final WebsiteActivity activity;

	ReloadPageListener(WebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.webView
				.loadUrl("wjesuschat");
		this.activity.configureWebView();
		dialog.cancel();
	}
}
