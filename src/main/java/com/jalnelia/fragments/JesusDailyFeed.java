package com.jalnelia.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.jalnelia.chat.R;

/**
 * Daily feed screen: loads the reading plan's feed with RssFeedTask and shows its last title and
 * description; the button opens AndSample.
 */
public class JesusDailyFeed extends Activity {
	TextView titleText;
	TextView descriptionText;
	Button sampleButton;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jesus_daily_feed);
		titleText = (TextView) findViewById(R.id.feedTitle);
		descriptionText = (TextView) findViewById(R.id.feedDescription);
		sampleButton = (Button) findViewById(R.id.feedSampleButton);
		sampleButton.setOnClickListener(new FeedAndSampleClickListener(this));

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading today's feed...");
		progressDialog.show();
		new RssFeedTask(this).execute();
	}

	/**
	 * Called by RssFeedTask once the feed is read or has failed.
	 */
	final void onFeedLoaded() {
		progressDialog.dismiss();
	}
}
