/*
 * Drives registration, login, the own account screen and other users' profiles through their
 * widgets while the server at ServerConfig.HOST answers; its static helpers are also used by
 * SettingsTest. post sends a form and returns the trimmed reply, register and befriend build
 * server state that way before a screen opens, and the wait helpers poll for toasts or started
 * activities that arrive after background requests. Tests share the app's preferences file and the
 * static lists of AccountMYFragment, so each sets userIDKey or otherIDKey itself before building a
 * screen.
 */
package com.jalnelia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnelia.chat.MainActivity;
import com.jalnelia.chat.R;
import com.jalnelia.chat.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration, login, my account and other profiles against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {

	/** Posts a form to a servlet of the server stand-in and returns its answer. */
	public static String post(String servlet, String... form) throws Exception {
		// The servlet name follows /chatall/ on ServerConfig.HOST over plain http.
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + ServerConfig.HOST + "/chatall/" + servlet).openConnection();
		// Sending a body makes HttpURLConnection issue a POST.
		c.setDoOutput(true);
		StringBuilder body = new StringBuilder();
		// form holds key, value pairs and only values are URL-encoded, so post(s, "userid", "a b")
		// sends userid=a+b; an odd count throws at form[i + 1].
		for (int i = 0; i < form.length; i += 2)
			body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		// Reading the reply sends the request; trim lets callers compare with "match" or "nomatch"
		// exactly.
		return new String(c.getInputStream().readAllBytes(), "UTF-8").trim();
	}

	static void register(String... ids) throws Exception {
		// Posting to LoginServlet with password pw creates each id, which the later logins with pw
		// rely on.
		for (String id : ids)
			post("LoginServlet", "userid", id, "password", "pw");
	}

	static void befriend(String a, String b) throws Exception {
		// b asks a (ownid is the sender, as the request from bob to mia shows), then a accepts;
		// the accept must come after the request.
		post("FriendReqServlet", "ownid", b, "otherid", a);
		post("AcceptFriendREQServlet", "ownid", a, "otherid", b, "check", "accept");
	}

	public static void waitToast(String text) throws InterruptedException {
		// waitFor is given an exact comparison with the latest toast, so a toast with any other
		// text keeps it waiting.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static Intent waitStarted(Activity from, Class<?> screen) throws InterruptedException {
		// One-slot array because the lambda cannot assign a local; each poll removes one intent
		// from the queue, so the first activity started must be the expected screen or the
		// assertion fails.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	public static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; this is the file the screens read userIDKey, otherIDKey and
		// loginTest from.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.jalnelia.chat", 0);
	}

	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs what the click posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void yes() {
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	/** Long-presses a row as the list does, then answers YES. */
	static void longPressYes(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		// The position doubles as the row id.
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
		yes();
	}

	/**
	 * Answers the camera request of asker with a 400x300 picture, or with a file that is none, to
	 * receiver: asker, or the screen recreated from it while the camera was in front.
	 */
	static void takePhoto(Activity asker, Activity receiver, boolean picture) throws Exception {
		// Takes the pending capture request from asker, which started it even when receiver is a
		// recreated instance; request code 11 marks the camera.
		ShadowActivity.IntentForResult capture = shadowOf(asker).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(11, capture.requestCode);
		// The picture goes to the path the app put in EXTRA_OUTPUT, with its folder created first.
		File shot = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shot.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(shot)) {
			if (picture)
				Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			else
				out.write("no picture".getBytes());
		}
		// The result data is null, so the screen must read the picture back from the file it
		// named.
		shadowOf(receiver).callOnActivityResult(11, Activity.RESULT_OK, null);
		// read at once; its folder goes too, as the next camera intent would have Robolectric's
		// MediaStore, which can't, scan a file made in it
		shot.delete();
		shot.getParentFile().delete();
	}

	static CommonOnlineRegistration fill(CommonOnlineRegistration reg, String id, String pw, String confirm) {
		// Sets id, password and confirmation, then presses Join; the screen is returned so an
		// assertion can follow in one expression.
		reg.userIdField.setText(id);
		reg.passwordField.setText(pw);
		reg.confirmPasswordField.setText(confirm);
		reg.findViewById(R.id.btnJoin).performClick();
		return reg;
	}

	@Test
	public void registrationCreatesTheAccountAndReturnsToLogin() throws Exception {
		LoginFragment login = Robolectric.buildActivity(LoginFragment.class).setup().get();
		login.findViewById(R.id.login_register).performClick();
		ActivityController<CommonOnlineRegistration> form = Robolectric.buildActivity(CommonOnlineRegistration.class,
				waitStarted(login, CommonOnlineRegistration.class)).setup();
		CommonOnlineRegistration first = form.get();
		first.femaleButton.performClick();
		assertEquals("Female", first.gender);
		// Choosing Female both sets gender and swaps the button background to the selected
		// drawable.
		assertEquals(R.drawable.but_woman_sel, shadowOf(first.femaleButton.getBackground()).getCreatedFromResId());
		first.avatarView.performClick();
		yes();
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as a device's decoder
		// Undecodable bytes leave encodedPhoto empty.
		takePhoto(first, first, false);
		assertEquals("", first.encodedPhoto);
		first.avatarView.performClick();
		yes();
		// Recreating while the camera is in front: the result goes to the new instance while the
		// request is taken from first.
		form.recreate();
		CommonOnlineRegistration reg = form.get();
		takePhoto(first, reg, true);
		byte[] png = Base64.decode(reg.encodedPhoto, Base64.DEFAULT);
		// The 400-pixel-wide picture comes back 200 wide after encoding.
		assertEquals(200, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());

		// The space in the id is dropped: the account is later validated as newbie.
		fill(reg, "new bie", "pw1", "pw1");
		waitFor(() -> reg.progressDialog != null && reg.progressDialog.isShowing());
		assertEquals("Registration Successful", shadowOf(reg.progressDialog).getMessage());
		// Advances the main looper by two seconds, after which the screen is finishing and has
		// started the login screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(reg.isFinishing());
		waitStarted(reg, LoginFragment.class);
		assertEquals("match", post("LoginValidationServlet", "userid", "newbie", "password", "pw1"));
	}

	@Test
	public void registrationChecksTheForm() throws Exception {
		register("taken");
		CommonOnlineRegistration reg = Robolectric.buildActivity(CommonOnlineRegistration.class).setup().get();
		// A blank id counts as empty and is caught before the passwords are compared.
		fill(reg, " ", "a", "a");
		assertEquals("UserID Should not be empty", ShadowToast.getTextOfLatestToast());
		assertEquals("password not matched", fill(reg, "joe", "a", "b").passwordField.getError().toString());
		// mybible is refused on the device with a field error, read without waiting.
		assertTrue(fill(reg, "mybible", "a", "a").userIdField.getError().toString().startsWith("User ID is not valid"));
		fill(reg, "taken", "a", "a");
		// Only a taken id needs the server's reply, hence the wait.
		waitToast("UserID already exists, Please try with new one.");
	}

	@Test
	public void loginStoresTheUserAndTheAccountLinkFollowsIt() throws Exception {
		register("lia");
		LoginFragment login = Robolectric.buildActivity(LoginFragment.class).setup().get();
		View button = login.findViewById(R.id.login_button);
		shadowOf(login).setCurrentFocus(login.userIdText); // Robolectric tracks no focus itself
		button.performClick();
		// Empty fields give this toast at once, with no request.
		assertEquals("UserID or Password not empty", ShadowToast.getTextOfLatestToast());
		login.userIdText.setText("lia");
		login.passwordText.setText("bad");
		button.performClick();
		waitToast("Wrong Username or Password");
		login.passwordText.setText("pw");
		// Remember-me stores checked under loginTest, which later decides where the home screen's
		// account link leads.
		login.rememberCheck.setChecked(true);
		button.performClick();
		waitStarted(login, AccountMYFragment.class);
		assertTrue(login.isFinishing());
		assertEquals("lia", prefs().getString("userIDKey", ""));
		assertEquals("checked", prefs().getString("loginTest", ""));

		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View accountLink = home.findViewById(R.id.txt_jesusaccount);
		accountLink.performClick();
		// With loginTest checked the link opens the account screen; set to unchecked it opens the
		// login screen.
		waitStarted(home, AccountMYFragment.class);
		prefs().edit().putString("loginTest", "unchecked").commit();
		accountLink.performClick();
		waitStarted(home, LoginFragment.class);
	}

	@Test
	public void myAccountShowsAndChangesTheUsersData() throws Exception {
		// mia is friends with ann and has a pending request from bob; Petra, amia and ida serve
		// the searches and the later change of user.
		register("mia", "ann", "bob", "Petra", "amia", "ida");
		befriend("mia", "ann");
		post("FriendReqServlet", "ownid", "bob", "otherid", "mia");
		post("StstusUpdateServlet", "userid", "mia", "ststus", "hello");
		post("postUpdateServlet", "userid", "mia", "post", "first", "time", "t1");
		prefs().edit().putString("userIDKey", "mia").commit();
		ActivityController<AccountMYFragment> screen = Robolectric.buildActivity(AccountMYFragment.class).setup();
		AccountMYFragment me = screen.get();
		// The status text and the user list both come from background requests, so the test waits
		// for both before counting.
		waitFor(() -> "hello".equals(me.statusText.getText().toString()) && me.registeredUsers != null);
		// The count 1 is bob's pending request; it drops to 0 once he is accepted below.
		assertEquals("1", me.countText.getText().toString());
		assertEquals(1, AccountMYFragment.friendsList.getAdapter().getCount());
		assertEquals(1, me.messageList.getAdapter().getCount());

		me.statusButton1.performClick();
		shadowOf(me).setCurrentFocus(me.statusEdit);
		me.statusEdit.setText("new status");
		me.statusButton.performClick();
		waitToast("Status updated");
		me.messageStatusEdit.setText("second");
		me.messageButton.performClick();
		waitFor(() -> me.messageList.getAdapter().getCount() == 2);
		// With two posts listed, row 1 is deleted; the server still holds second afterwards.
		longPressYes(me.messageList, 1);
		waitToast("Post Deleted");
		assertTrue(post("getUserDetailsServlet", "userid", "mia").contains("\"msg\":\"second\""));

		me.friendRequestIcon.performClick();
		me.refreshUserAdapter.getView(0, null, null).findViewById(R.id.fr_btn_accept).performClick();
		// Accepting bob lists ann and bob; deleting row 0 then removes ann, leaving [bob].
		waitFor(() -> AccountMYFragment.friendNameList.contains("bob"));
		assertEquals("0", me.countText.getText().toString());
		longPressYes(AccountMYFragment.friendsList, 0);
		waitToast("delete friend success");
		assertEquals("[bob]", AccountMYFragment.friendNameList.toString());

		me.friendSearchText.performClick();
		// An empty search is refused at once.
		assertEquals("Please enter the valid name", ShadowToast.getTextOfLatestToast());
		me.friendSearchEdit.setText("nobody");
		me.friendSearchText.performClick();
		waitToast("Search name is not available. please enter the valid user name");
		me.friendSearchEdit.setText("Petra");
		me.friendSearchText.performClick();
		waitStarted(me, AccountOTHERFragment.class);
		// The search for Petra opens her profile under the lowercase id petra.
		assertEquals("petra", prefs().getString("otherIDKey", ""));

		me.searchUserButton.performClick();
		View popup = AccountMYFragment.popupWindow.getContentView();
		// an id that ends in one's own stays whole
		((EditText) popup.findViewById(R.id.edt_searchuser)).setText("amia");
		ListView users = (ListView) popup.findViewById(R.id.refreshmenulist);
		// Only amia matches the typed id, and picking it stores that id as otherIDKey.
		assertEquals(1, users.getAdapter().getCount());
		users.performItemClick(users.getAdapter().getView(0, null, users), 0, 0);
		waitStarted(me, AccountOTHERFragment.class);
		assertEquals("amia", prefs().getString("otherIDKey", ""));

		me.displayPic.performClick();
		// Negative picks from the gallery with request 12; positive, below, opens the camera.
		answer(DialogInterface.BUTTON_NEGATIVE);
		ShadowActivity.IntentForResult pick = shadowOf(me).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(12, pick.requestCode);
		me.displayPic.performClick();
		yes();
		// Recreated while the camera is in front, so back receives the picture that me asked for.
		screen.recreate();
		AccountMYFragment back = screen.get();
		takePhoto(me, back, true);
		waitFor(() -> back.saveDialog != null && !back.saveDialog.isShowing());
		// The 400-wide picture is kept 150 wide and uploaded, after which the server's image
		// answer is longer than 40 characters.
		assertEquals(150, back.photo.getWidth());
		assertTrue(post("getImageAloneServlet", "userid", "mia").length() > 40);

		shadowOf(back).clickMenuItem(R.id.settings);
		waitStarted(back, com.jalnelia.chat.SettingActivity.class);
		shadowOf(back).clickMenuItem(R.id.logout);
		waitStarted(back, LoginFragment.class);
		// Logout clears the stored user; the default x shows the key is present but empty.
		assertEquals("", prefs().getString("userIDKey", "x"));

		// the next user on the phone sees her friends and none of mia's, and on her next visit no
		// more the friend who left her since
		befriend("ida", "ann");
		post("StstusUpdateServlet", "userid", "ida", "ststus", "new here");
		prefs().edit().putString("userIDKey", "ida").commit();
		AccountMYFragment next = Robolectric.buildActivity(AccountMYFragment.class).setup().get();
		waitFor(() -> "new here".equals(next.statusText.getText().toString()));
		// friendNameList is static, yet it holds only ida's friend, so loading a user replaces its
		// contents instead of adding to them.
		assertEquals("[ann]", AccountMYFragment.friendNameList.toString());
		post("FriendDeleteServlet", "userid", "ann", "friendname", "ida");
		AccountMYFragment again = Robolectric.buildActivity(AccountMYFragment.class).setup().get();
		waitFor(() -> !again.progressDialog.isShowing());
		// After ann removes ida, ida's next load lists no friends.
		assertEquals(0, AccountMYFragment.friendsList.getAdapter().getCount());

		// offline, the screen shows what the last visit cached
		prefs().edit().putString("userIDKey", "mia").commit();
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AccountMYFragment offline = Robolectric.buildActivity(AccountMYFragment.class).setup().get();
		// Offline, mia's status and her one friend come from the last visit, a toast reports the
		// missing connection, and the other profile screen shows no loading dialog.
		assertEquals("new status", offline.statusText.getText().toString());
		assertEquals(1, AccountMYFragment.friendsList.getAdapter().getCount());
		assertEquals("No Internet Connection available", ShadowToast.getTextOfLatestToast());
		assertFalse(Robolectric.buildActivity(AccountOTHERFragment.class).setup().get().loadingDialog.isShowing());
	}

	/** Opens own's account, then the profile of other from it, once both screens' details came. */
	static AccountOTHERFragment profile(String own, String other) throws Exception {
		prefs().edit().putString("userIDKey", own).commit();
		AccountMYFragment me = Robolectric.buildActivity(AccountMYFragment.class).setup().get();
		// Waiting for own's screen to close its dialog lets its requests answer before the profile
		// named by otherIDKey opens.
		waitFor(() -> !me.progressDialog.isShowing());
		prefs().edit().putString("otherIDKey", other).commit();
		AccountOTHERFragment screen = Robolectric.buildActivity(AccountOTHERFragment.class).setup().get();
		waitFor(() -> !screen.loadingDialog.isShowing());
		return screen;
	}

	@Test
	public void otherProfileShowsTheUserAndSendsARequest() throws Exception {
		register("oli", "pat", "max");
		befriend("oli", "pat");
		post("StstusUpdateServlet", "userid", "oli", "ststus", "busy");
		post("postUpdateServlet", "userid", "oli", "post", "hi", "time", "t1");
		AccountOTHERFragment other = profile("max", "oli");
		assertEquals("busy", other.statusText.getText().toString());
		assertEquals(1, other.messageList.getAdapter().getCount());
		// max and oli are neither friends nor linked by a request, so the request button shows.
		assertEquals(View.VISIBLE, other.requestButton.getVisibility());

		other.requestButton.performClick();
		waitFor(() -> "Friend Request sent".equals(other.messageStatus.getText().toString()));
		// The server records the request in oli's FRIENDREQ field as max followed by a dash.
		assertTrue(post("getUserDetailsServlet", "userid", "oli").contains("\"FRIENDREQ\":\"max-\""));

		other.friendSearch.setText("zz");
		// The friend search filters oli's friends by name: zz matches none, pa matches pat.
		assertEquals(0, other.friendsList.getAdapter().getCount());
		other.friendSearch.setText("pa");
		ListView friends = other.friendsList;
		assertEquals(1, friends.getAdapter().getCount());

		other.displayPic.performClick();
		Dialog photo = ShadowDialog.getLatestDialog();
		assertNotNull(photo.findViewById(R.id.displayPhoto));
		photo.findViewById(R.id.displayPicButton).performClick();
		// The photo dialog closes from its own button.
		assertTrue(!photo.isShowing());

		friends.performItemClick(friends.getAdapter().getView(0, null, friends), 0, 0);
		// Picking a friend opens another profile screen, for pat.
		waitStarted(other, AccountOTHERFragment.class);
		assertEquals("pat", prefs().getString("otherIDKey", ""));
	}

	@Test
	public void relationLabelFollowsFriendsAndRequests() throws Exception {
		register("rx", "ry", "rz", "rw");
		// rx asks ry, rx and rw become friends, and rz asks rx through the profile screen, giving
		// rx one relation of each kind.
		post("FriendReqServlet", "ownid", "rx", "otherid", "ry");
		befriend("rx", "rw");
		AccountOTHERFragment asking = profile("rz", "rx");
		asking.requestButton.performClick();
		waitFor(() -> "Friend Request sent".equals(asking.messageStatus.getText().toString()));
		// Labels seen by rx: its own id, a request rx sent, a request received from rz, and a
		// friend.
		assertEquals("Your Account", profile("rx", "rx").messageStatus.getText().toString());
		assertEquals("Waiting Request", profile("rx", "ry").messageStatus.getText().toString());
		assertEquals("rz Sent Request", profile("rx", "rz").messageStatus.getText().toString());
		assertEquals("See rw's Posts", profile("rx", "rw").messageStatus.getText().toString());
	}
}
