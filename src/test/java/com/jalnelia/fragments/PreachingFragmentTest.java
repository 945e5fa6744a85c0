/*
 * Exercises the passage lookup screen: choose fills the book, chapter and section fields of the
 * latest alert dialog and presses OK, and the screen's request task shows a progress dialog that
 * awaitTask waits to close. One test reads a passage the server holds; the other runs through a
 * missing passage, an empty field, a stopped server and no active network, each ending in its own
 * toast.
 */
package com.jalnelia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.jalnelia.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreachingFragmentTest extends ServerTest {

	/** Fills the passage dialog and presses its OK. */
	private static AlertDialog choose(String book, String chapter, String section) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.preachBook)).setText(book);
		((EditText) dialog.findViewById(R.id.preachChapter)).setText(chapter);
		((EditText) dialog.findViewById(R.id.preachSection)).setText(section);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the click's posted work, such as a toast or a new dialog, happen before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** Waits until the request task has dismissed its progress dialog. */
	private static void awaitTask(PreachingFragment screen) throws InterruptedException {
		waitFor(() -> !screen.progressDialog.isShowing());
	}

	@Test
	public void passageTheServerHoldsIsShown() throws Exception {
		PreachingFragment screen = Robolectric.buildActivity(PreachingFragment.class).setup().get();
		choose("John", "3", "16");
		// The progress dialog is up right after OK, before the result arrives.
		assertSame(screen.progressDialog, ShadowDialog.getLatestDialog());
		awaitTask(screen);
		assertEquals("John 3:16", screen.titleView.getText().toString());
		assertTrue(screen.messageView.getText().toString().startsWith("For God so loved the world"));
	}

	@Test
	public void missingPassageEmptyFieldNoServerAndNoNetworkShowMessages() throws Exception {
		PreachingFragment screen = Robolectric.buildActivity(PreachingFragment.class).setup().get();
		// Chapter 99 is not held by the server, which gives the generic toast and leaves the title
		// empty.
		choose("John", "99", "1");
		awaitTask(screen);
		assertEquals("Something went wrong.please check your internet Connection ",
				ShadowToast.getTextOfLatestToast());
		assertEquals("", screen.titleView.getText().toString());

		screen = Robolectric.buildActivity(PreachingFragment.class).setup().get();
		AlertDialog first = choose("John", "", "16");
		assertEquals("Book, chapter and section must not be empty", ShadowToast.getTextOfLatestToast());
		// An empty field makes the screen show a new passage dialog instead of starting a request.
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// The server is restarted in finally, so the following steps and later tests find it
		// running even if an assertion fails.
		server.stop();
		try {
			// This fills the new dialog left open by the empty-field case.
			choose("John", "3", "16");
			awaitTask(screen);
			assertEquals("Failed to fetch the data.", ShadowToast.getTextOfLatestToast());
		} finally {
			startServer();
		}

		screen = Robolectric.buildActivity(PreachingFragment.class).setup().get();
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		choose("John", "3", "16");
		assertEquals("No Internet Connection available", ShadowToast.getTextOfLatestToast());
	}
}
