/*
 * Controls page loading in the chat WebView. A progress dialog opens when the page fetches a
 * resource whose URL contains chatall, and closes when the page finishes. Links containing google
 * go to an outside app, and every other link loads in the same view. The dialog field is the state
 * the two load callbacks share.
 */
package com.jalnelia.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebsiteViewClient extends WebViewClient{
	ProgressDialog progressDialog;
	final WebsiteActivity activity;
	
	WebsiteViewClient(WebsiteActivity a) {
		this.activity = a;
	}

	@Override
	public void onLoadResource(WebView view, String url) {

		// The null check keeps one dialog at a time, so further chatall resources during the same
		// load reuse it.
		if (progressDialog == null && url.contains("chatall")) {

			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage("Loading...");
			progressDialog.show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				// Clearing the field lets the next chatall resource open a new dialog.
				progressDialog = null;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		 
		if(url.contains("google")){
			Context	context = view.getContext();
			Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			context.startActivity(i);
			}
		else{
		view.loadUrl(url);
		}
		// Returns true in both branches, because either the view loads the URL itself or the link
		// leaves the app.
		return true;
	}
}
