/*
 * Robolectric tests of NameOnlyActivity. One test submits names through the form and checks the
 * toast, the field error, the stored "userIDKeyft", the started MainActivity, and that a later
 * start forwards at once. The other test calls isClean directly.
 */
package com.jalnelia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher's name form, and the word filter it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.jalnelia.chat", 0);
	}

	/**
	 * Each call builds a fresh activity, types the name, clicks join and idles the main looper, so
	 * posted work runs before the checks.
	 */
	private NameOnlyActivity submit(String name) {
		NameOnlyActivity activity = Robolectric.buildActivity(NameOnlyActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.nameonlyED)).setText(name);
		((Button) activity.findViewById(R.id.nameonlybtnJoin)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void nameFormRejectsEmptyAndListedNamesThenStoresACleanOne() {
		// A blank name is rejected with a toast, and nothing is started.
		NameOnlyActivity activity = submit("  ");
		assertEquals("Please enter user name", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A name containing a listed word gets a field error, stores nothing and keeps the form
		// open.
		activity = submit("holybible");
		assertEquals("User ID is not valid.Please try with other name",
				activity.nameField.getError().toString());
		assertEquals("", prefs().getString("userIDKeyft", ""));
		assertFalse(activity.isFinishing());

		// The name is stored trimmed, so " John " becomes "John", and the form finishes after
		// starting MainActivity.
		activity = submit(" John ");
		assertEquals("John", prefs().getString("userIDKeyft", ""));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// the next start goes straight on to MainActivity
		NameOnlyActivity again = Robolectric.buildActivity(NameOnlyActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void wordFilterMatchesListedWordsInsideNamesAndIsCaseSensitive() {
		NameOnlyActivity activity = Robolectric.buildActivity(NameOnlyActivity.class).setup().get();
		// Listed words match inside longer words, as "crap" does in "Scrappy", and case matters:
		// "thebible" fails while "Bible" passes.
		assertFalse(activity.isClean("crap"));
		assertFalse(activity.isClean("Scrappy"));
		assertFalse(activity.isClean("thebible"));
		assertTrue(activity.isClean("Bible"));
		assertTrue(activity.isClean("Maria"));
	}
}
