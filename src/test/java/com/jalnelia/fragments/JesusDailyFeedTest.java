package com.jalnelia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JesusDailyFeedTest extends ServerTest {

	/** The server stand-in also serves the feed host's page, to a client that uses it as its proxy. */
	@BeforeClass
	public static void useServerAsProxy() {
		// Only the host is set for the whole class; each test chooses the port.
		System.setProperty("http.proxyHost", "127.0.0.1");
	}

	@AfterClass
	public static void clearProxy() {
		System.clearProperty("http.proxyHost");
		// Both properties are cleared so later test classes connect directly.
		System.clearProperty("http.proxyPort");
	}

	/** Opens the feed screen and waits until the feed task has ended its loading indicator. */
	private JesusDailyFeed openFeed() throws InterruptedException {
		JesusDailyFeed feed = Robolectric.buildActivity(JesusDailyFeed.class).setup().get();
		assertSame(feed.progressDialog, ShadowDialog.getLatestDialog());
		waitFor(() -> !feed.progressDialog.isShowing());
		return feed;
	}

	@Test
	public void feedShowsLastItemAndButtonOpensAndSample() throws Exception {
		System.setProperty("http.proxyPort", String.valueOf(PORT));
		JesusDailyFeed feed = openFeed();
		assertEquals("Romans 8:28", feed.titleText.getText().toString());
		assertTrue(feed.descriptionText.getText().toString().startsWith("And we know that all things"));

		feed.sampleButton.performClick();
		assertEquals(AndSample.class.getName(),
				shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noFeedReachableShowsUnavailable() throws Exception {
		// Binding port 0 and closing the socket at once yields a port number nothing listens on,
		// so the proxy connection is refused and the screen falls back to its unavailable texts.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		JesusDailyFeed feed = openFeed();
		assertEquals("Unavailable", feed.titleText.getText().toString());
		assertEquals("Your Internet Connection is very slow. Can not feed successfully",
				feed.descriptionText.getText().toString());
	}
}
