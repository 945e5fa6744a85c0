/*
 * Reaches the website screen the way the app does, from the launcher through MainActivity, then
 * answers its welcome dialog and its back menu item. open returns the screen with the welcome
 * dialog showing, and welcome checks that dialog's message before a test clicks one of its
 * buttons. Each click is followed by idling the main looper, so work the dialog posted has run
 * before finishing or the web view is checked.
 */
package com.jalnelia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** The website screen's welcome dialog, its page and its back item. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteActivityTest {

	/**
	 * The app started from its launcher; nothing in this part opens the website screen, so the
	 * running MainActivity sends the intent the manifest registers.
	 */
	private WebsiteActivity open() {
		// These three keys are committed before the launcher is built; the launcher's next started
		// intent is then used to build MainActivity.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.jalnelia.chat", 0).edit()
				.putString("userIDKeyft", "John").putString("languageKey", "english")
				.putString("timeKey", "time").commit();
		Activity launcher = Robolectric.buildActivity(NameOnlyActivity.class).setup().get();
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				shadowOf(launcher).getNextStartedActivity()).setup().get();
		// The intent is sent from MainActivity and read back from its shadow, so WebsiteActivity
		// is built with exactly what MainActivity started.
		main.startActivity(new Intent(main, WebsiteActivity.class));
		return Robolectric.buildActivity(WebsiteActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private AlertDialog welcome(WebsiteActivity activity) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Website not fully developed. Still in construction. Want to take a look?",
				shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void yesLoadsThePageWithItsClientsAndBackItemAsksToLeave() {
		WebsiteActivity activity = open();
		welcome(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowWebView web = shadowOf(activity.webView);
		// Yes loads this URL into the web view with the app's own view client and chrome client
		// attached.
		assertEquals("wjesuschat", web.getLastLoadedUrl());
		assertTrue(web.getWebViewClient() instanceof WebsiteViewClient);
		assertTrue(web.getWebChromeClient() instanceof ConsoleLogChromeClient);

		shadowOf(activity).clickMenuItem(R.id.buttonback);
		AlertDialog move = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Move to Application", shadowOf(move).getTitle().toString());
		// Negative keeps the screen open; only positive on the same dialog finishes it.
		move.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		shadowOf(activity).clickMenuItem(R.id.buttonback);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noFinishesTheScreen() {
		WebsiteActivity activity = open();
		welcome(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Declining the welcome finishes the screen.
		assertTrue(activity.isFinishing());
	}
}
