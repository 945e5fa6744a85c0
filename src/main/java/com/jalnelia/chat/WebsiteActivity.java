/*
 * Screen hosting a WebView with JavaScript, DOM storage, file access and zoom enabled. onCreate
 * only configures the view and asks in a dialog whether to look. The YES button's
 * ReloadPageListener loads content and calls configureWebView to attach the view's WebViewClient
 * and WebChromeClient. Back steps through page history before leaving, the menu's back item asks
 * whether to return to the app, and onActivityResult hands a chosen file to filePathCallback when
 * one is held.
 */
package com.jalnelia.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

@SuppressLint("SetJavaScriptEnabled")
public class WebsiteActivity extends Activity {
	/**
	 * Request code matched in onActivityResult; results arriving with any other code are ignored.
	 */
	public static final int REQUEST_CODE = 2888;
	final Activity activity = this;
	 WebView webView;
	private ValueCallback filePathCallback;

	private Uri pendingUri = null;

	private void showWelcomeDialog() {
		final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		builder.setMessage(
				"Website not fully developed. Still in construction. Want to take a look?")
				.setPositiveButton("YES",
						new ReloadPageListener(this))
				.setNegativeButton("NO", new ExitDialogListener(this));
		builder.show();
	}

	final void configureWebView() {
		webView.setWebViewClient(new WebsiteViewClient(this));
		webView.setWebChromeClient(new ConsoleLogChromeClient(this));

	}

	public void showMoveDialog() {
	final	android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		builder.setTitle("Move to Application");
		builder.setIcon(R.drawable.ic_whats_hot);

		builder.setMessage("Are you ready to back the Application ?")
				.setPositiveButton("YES",
						new FinishDialogListener(this))
				.setNegativeButton("NO", new CancelDialogListener2(this));
		builder.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageIntent) {
		// The result is null unless RESULT_OK; with OK and no intent it falls back to pendingUri,
		// otherwise it is the intent's data. The callback is cleared after one delivery, so it
		// never receives a second value.
		if (requestCode == REQUEST_CODE && this.filePathCallback != null) {
			Uri result = null;

			try {
				result = resultCode != Activity.RESULT_OK ? null
						: imageIntent == null ? this.pendingUri
								: imageIntent.getData();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "activity :" + e,
						Toast.LENGTH_LONG).show();
			}

			filePathCallback.onReceiveValue(result);
			filePathCallback = null;
		}

	}

	@Override
	public void onBackPressed() {

		// Back first walks the page history, and leaves the activity only when there is no earlier
		// page.
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_website);

		webView = (WebView) findViewById(R.id.websiteWebview);

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDomStorageEnabled(true);

		this.showWelcomeDialog();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.website, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed;
		int id = item.getItemId();
		// Only the buttonback item is handled here, by asking whether to return to the
		// application; other items go to the default handling.
		if (id == R.id.buttonback) {
			WebsiteActivity.this.showMoveDialog();
			consumed = true;
		} else {
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}
}
