package com.jalnelia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Xml;

import com.jalnelia.chat.ServerConfig;

import java.io.StringReader;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;

import server.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class JesusDailyFeedTest {
	private static ChatServer server;
	private static String port;

	@BeforeClass
	public static void startServer() throws Exception {
		port = ServerConfig.HOST.substring(ServerConfig.HOST.lastIndexOf(':') + 1);
		server = new ChatServer(Integer.parseInt(port));
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Opens the feed screen and waits until the feed task has ended its loading indicator. */
	private JesusDailyFeed openFeed() throws InterruptedException {
		JesusDailyFeed feed = Robolectric.buildActivity(JesusDailyFeed.class).setup().get();
		assertSame(feed.progressDialog, ShadowDialog.getLatestDialog());
		long end = System.currentTimeMillis() + 20000;
		while (feed.progressDialog.isShowing() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertFalse(feed.progressDialog.isShowing());
		return feed;
	}

	@Test
	public void feedShowsLastItemAndButtonOpensAndSample() throws Exception {
		System.setProperty("http.proxyPort", port);
		JesusDailyFeed feed = openFeed();
		assertEquals("Romans 8:28", feed.titleText.getText().toString());
		assertTrue(feed.descriptionText.getText().toString().startsWith("And we know that all things"));

		feed.sampleButton.performClick();
		assertEquals(AndSample.class.getName(),
				shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noFeedReachableShowsUnavailable() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		JesusDailyFeed feed = openFeed();
		assertEquals("Unavailable", feed.titleText.getText().toString());
		assertEquals("Your Internet Connection is very slow. Can not feed successfully",
				feed.descriptionText.getText().toString());
	}

	@Test
	public void parseKeepsTheLastItem() throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader("<rss><channel><title>Plan</title><link>p</link>"
				+ "<item><title>Day 1</title><link>l1</link><description>first</description></item>"
				+ "<item><title>Day 2</title><link>l2</link><description>second</description></item>"
				+ "</channel></rss>"));
		ArrayList items = new RssFeedTask(null).parseFeed(parser);
		assertEquals("Day 2", items.get(0));
		assertEquals("l2", items.get(1));
		assertEquals("second", items.get(2));
	}
}
