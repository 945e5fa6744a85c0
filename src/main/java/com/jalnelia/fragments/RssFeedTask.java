/*
 * Downloads a fixed RSS feed off the main thread and extracts a title, link and description, then
 * shows the title and the HTML-rendered description on the feed screen. doInBackground opens the
 * connection and hands the stream to parseFeed, which returns a three-item list. onPostExecute
 * calls showFeed, which fills the feed's text views, or shows fallback text when the list is null.
 */
package com.jalnelia.fragments;

import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RssFeedTask extends AsyncTask<Void, Void, ArrayList> {
	ArrayList items;
	final JesusDailyFeed feed;

	public RssFeedTask(JesusDailyFeed feed) {
		this.feed = feed;
	}

	private XmlPullParserFactory parserFactory;

	/**
	 * These defaults are the tag names themselves, so a feed lacking one of these elements yields
	 * the literal word, for example 'description', in that slot.
	 */
	private String currentTitle = "title";
	private String currentLink = "link";
	private String currentDescription = "description";

	public volatile boolean loading = true;

	public ArrayList parseFeed(XmlPullParser parser) {
		try {
			String text = null;
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = parser.getName();
				switch (eventType) {
				case XmlPullParser.TEXT:
					text = parser.getText();
					break;
				case XmlPullParser.END_TAG:
					// keep the text of the last element closed under each name
					if (tagName.equals("title")) {
						currentTitle = text;
					} else if (tagName.equals("link")) {
						currentLink = text;
					} else if (tagName.equals("description")) {
						currentDescription = text;
					}
					break;
				}
				eventType = parser.next();
			}
			// The list is built only after the whole document parses. On a parse error, items
			// keeps its earlier value (null on first use) and loading stays true.
			loading = false;
			items = new ArrayList<>();
			// Order matters: showFeed reads index 0 as the title and index 2 as the description,
			// and does not display index 1.
			items.add(currentTitle);
			items.add(currentLink);
			items.add(currentDescription);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}

	protected ArrayList fetchFeed(Void... params) {
		ArrayList result = null;
		try {
			URL url = new URL(
					"http://www.biblica.com/en-us/bible/reading-plans/?syndication=rss&plan=1&translation=nirv&start=2014-01-01");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Read timeout is 10000 ms and connect timeout 15000 ms. Any exception below is
			// swallowed and null is returned.
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.connect();
			InputStream stream = conn.getInputStream();
			parserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(stream, null);
			result = parseFeed(parser);    
			stream.close();
		} catch (Exception e) {
		}
		return result;
	}

	protected void showFeed(ArrayList result) {
		super.onPostExecute(result);
		// onFeedLoaded is called for both outcomes, before the text views are filled.
		feed.onFeedLoaded();
		if (result != null) {
			feed.titleText.setText((CharSequence) result.get(0));// Title
			String highlight = (String) result.get(2);// description
			String data = "<html><body>" + highlight + "</body></html>";
			StringBuffer buffer = new StringBuffer(data);
			Spanned html = Html.fromHtml(buffer.toString());
			feed.descriptionText.setText(html);
		} else {
			feed.titleText.setText("Unavailable");
			feed.descriptionText.setText("Your Internet Connection is very slow. Can not feed successfully");
		}
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		return fetchFeed(params);
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		showFeed(result);
	}

}
