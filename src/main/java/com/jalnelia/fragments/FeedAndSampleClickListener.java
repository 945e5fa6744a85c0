/*
 * Click handler that uses the feed screen as the launching context and starts the AndSample
 * activity on each click.
 */
package com.jalnelia.fragments;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class FeedAndSampleClickListener implements OnClickListener{
	final JesusDailyFeed feed;
	FeedAndSampleClickListener(JesusDailyFeed feed){
		this.feed=feed;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(feed,AndSample.class);
		feed.startActivity(intent);
	}

}
