/*
 * Exercises the settings list and the change-password screen through their widgets, creating and
 * checking accounts by posting forms to the server with AccountTest.post. Each test stores the
 * logged-in user in the shared preferences before building SettingActivity, clicks a list row
 * (position 0 changes the password, 1 deletes the account) and reads the toast, the started intent
 * or the preferences that follow. Answers that need the server are awaited with waitToast, while
 * checks made on the device are read at once.
 */
package com.jalnelia.chat;

import static com.jalnelia.fragments.AccountTest.post;
import static com.jalnelia.fragments.AccountTest.prefs;
import static com.jalnelia.fragments.AccountTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: change password and delete account against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends com.jalnelia.fragments.ServerTest {

	static SettingActivity settings(String user) {
		// Committed before the activity is built, so the screen finds the user at once; an empty
		// string means nobody is logged in, as the first test shows.
		prefs().edit().putString("userIDKey", user).commit();
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	static ChangePasswordActivity change(ChangePasswordActivity screen, String... fields) {
		// Reads only the first four strings, in the order old, old confirm, new, new confirm; a
		// longer array, such as a row of cases below, leaves its extra entries unused, and fewer
		// than four throws.
		screen.oldPasswordField.setText(fields[0]);
		screen.oldConfirmField.setText(fields[1]);
		screen.newPasswordField.setText(fields[2]);
		screen.newConfirmField.setText(fields[3]);
		screen.changeButton.performClick();
		return screen;
	}

	/** Opens Delete Account and answers the password box with Delete. */
	static void delete(SettingActivity screen, String password) {
		// Row 1 is Delete Account; the password box it opens is the latest alert dialog.
		screen.listView.performItemClick(null, 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.et_input)).setText(password);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the positive button posted to the main thread before the caller checks the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsAskForALoginFirst() {
		SettingActivity screen = settings("");
		screen.listView.performItemClick(null, 0, 0);
		assertEquals("Please login to change your password", ShadowToast.getTextOfLatestToast());
		screen.listView.performItemClick(null, 1, 1);
		assertEquals("Please login to delete your account", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changePasswordChangesItOnTheServer() throws Exception {
		// Creates sue with password old1 on the server.
		post("LoginServlet", "userid", "sue", "password", "old1");
		SettingActivity screen = settings("sue");
		screen.listView.performItemClick(null, 0, 0);
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals("sue", open.getStringExtra("username"));
		ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, open).setup().get();
		// A wrong old password passes the local checks and is refused by the server, so its toast
		// has to be awaited.
		change(change, "nope", "nope", "new1", "new1");
		waitToast("Please enter valid userID and Password");
		// With logout checked, a successful change also clears the stored user; the default x
		// below shows the key is present but empty rather than missing.
		change.logoutCheckBox.setChecked(true);
		change(change, "old1", "old1", "new1", "new1");
		waitToast("Password changed successfully");
		assertTrue(change.isFinishing());
		assertEquals("", prefs().getString("userIDKey", "x"));
		// The server now accepts the new password.
		assertEquals("match", post("LoginValidationServlet", "userid", "sue", "password", "new1"));
	}

	@Test
	public void changePasswordChecksTheFields() {
		ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
				new Intent().putExtra("username", "x")).setup().get();
		// Each row holds four field values and the expected toast, and the rows walk the checks in
		// turn: empty old, mismatched old, empty new, mismatched new, and new equal to old.
		String[][] cases = { { "", "a", "b", "b", "Old password section is empty." },
				{ "a", "b", "c", "c", "old password and Confirm old password is not matched" },
				{ "a", "a", "", "c", "New password section is empty." },
				{ "a", "a", "b", "c", "New password and Confirm new password is not matched" },
				{ "a", "a", "a", "a", "Old and New passwords are same." } };
		for (String[] c : cases) {
			change(screen, c);
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		// With no active network, fields that pass every check end in the connection toast instead
		// of a request.
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		change(screen, "a", "a", "b", "b");
		assertEquals("Internet connection is not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteAccountAsksThePassword() throws Exception {
		post("LoginServlet", "userid", "dan", "password", "pw");
		SettingActivity screen = settings("dan");
		// An empty password is refused on the device, so its toast is read without waiting.
		delete(screen, "");
		assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
		delete(screen, "wrong");
		waitToast("you have entered the wrong password");
		delete(screen, "pw");
		waitToast("Account deleted Successfully.");
		// After deletion the stored user is empty, the screen is finishing and the server no
		// longer validates dan.
		assertEquals("", prefs().getString("userIDKey", "x"));
		assertTrue(screen.isFinishing());
		assertEquals("nomatch", post("LoginValidationServlet", "userid", "dan", "password", "pw"));
	}
}
