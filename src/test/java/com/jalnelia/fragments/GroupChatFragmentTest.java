/*
 * Drives the group forum activity under Robolectric against the chat server at ServerConfig.HOST,
 * with plain WebSocket clients on /chatall/groupchat acting as other users. Each test opens the
 * forum through open, which stores the user name in shared preferences, builds the activity and
 * waits until the connecting dialog is gone and the label shows the online count. The send, tap
 * and press helpers each idle the main looper after acting, so work the click posted runs before
 * the next assertion. Every controller that open builds goes into a static list, and closeForums
 * finishes and destroys each one after every test.
 */
package com.jalnelia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalnelia.chat.ServerConfig;
import com.jalnelia.chatmessage.ChatMessage;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupChatFragmentTest extends ServerTest {

	/**
	 * Static because the static open helper records into it; closeForums clears it after each
	 * test, so every test starts with an empty list.
	 */
	private static final List<ActivityController<GroupChatFragment>> opened = new ArrayList<ActivityController<GroupChatFragment>>();

	@After
	public void closeForums() {
		for (ActivityController<GroupChatFragment> controller : opened) {
			// finish() marks the activity as finishing before the controller drives it down
			// through pause, stop and destroy.
			controller.get().finish();
			controller.pause().stop().destroy();
		}
		opened.clear();
	}

	/** Another user's device: a plain WebSocket client that keeps what the forum sends it. */
	static class Other extends WebSocketClient {
		/**
		 * onMessage runs on the client's own connection thread while got() iterates on the test
		 * thread; a copy-on-write list lets a packet arrive mid-loop without the iteration
		 * throwing.
		 */
		final List<String> packets = new CopyOnWriteArrayList<String>();

		Other(String name) throws Exception {
			// The user name goes in the query string; the names used here are plain lowercase
			// words, so nothing is URL-encoded.
			super(URI.create("ws://" + ServerConfig.HOST + "/chatall/groupchat?name=" + name));
			// connectBlocking returns only once the handshake has ended, so a send right after
			// construction goes out on an open socket.
			connectBlocking();
		}

		public void onOpen(ServerHandshake handshake) {}
		public void onMessage(String message) { packets.add(message); }
		public void onClose(int code, String reason, boolean remote) {}
		public void onError(Exception ex) {}

		/**
		 * Matches a substring of the raw JSON text, so got("\"name\":\"anna\"") is true for any
		 * packet that carries that field.
		 */
		boolean got(String text) {
			for (String packet : packets)
				if (packet.contains(text))
					return true;
			return false;
		}
	}

	/** Opens the forum as the user with this stored name and waits until the server answered. */
	static GroupChatFragment open(String name, Intent intent) throws InterruptedException {
		// commit writes synchronously, so the name is in place before setup() creates the
		// activity.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.jalnelia.chat", Context.MODE_PRIVATE)
				.edit().putString("userIDKeyft", name).commit();
		// setup() runs create, start and resume; intent is null for a fresh start, or the intent
		// the screen started for itself when a test reopens it.
		ActivityController<GroupChatFragment> controller = Robolectric.buildActivity(GroupChatFragment.class, intent).setup();
		opened.add(controller);
		GroupChatFragment forum = controller.get();
		// The connecting dialog must already be showing right after setup, before any reply from
		// the server.
		assertTrue(ShadowDialog.getShownDialogs().contains(forum.connectingDialog));
		assertEquals("Connecting...", shadowOf(forum.connectingDialog).getMessage().toString());
		// the online count comes after the stored messages
		waitFor(() -> !forum.connectingDialog.isShowing() && forum.chatLabel.getText().toString().endsWith(" online"));
		return forum;
	}

	/**
	 * Returns the first position whose text equals the given text exactly, or -1; the tests end
	 * their texts with tags such as "j1" and "s1" so a match is not confused with a stored message
	 * from another test.
	 */
	static int indexOf(GroupChatFragment forum, String text) {
		for (int i = 0; i < forum.messages.size(); i++)
			if (((ChatMessage) forum.messages.get(i)).getMessage().equals(text))
				return i;
		return -1;
	}

	/**
	 * This does not wait for the server's echo; callers follow it with waitFor on indexOf.
	 */
	static void send(GroupChatFragment forum, String text) {
		forum.messageInput.setText(text);
		forum.findViewById(com.jalnelia.chat.R.id.forumSend).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row as a user does and returns the dialog it opens. */
	static AlertDialog tap(GroupChatFragment forum, int position) {
		// performItemClick needs a row view, so getView with a null convert view builds a fresh
		// one; the position doubles as the row id.
		forum.messageList.performItemClick(forum.messageAdapter.getView(position, null, forum.messageList), position, position);
		shadowOf(Looper.getMainLooper()).idle();
		// If the tap showed only a toast, this is whatever alert dialog was shown last before it.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void joinShowsStoredMessagesOnlineCountAndOthersComingAndGoing() throws Exception {
		Other ben = new Other("ben");
		// ben posts before anna joins, and waiting for ben's own copy means the server has taken
		// it before anna's forum opens, so it must reach her among the stored messages.
		ben.send("{\"flag\":\"message\",\"message\":\"Hello from ben j1\"}");
		waitFor(() -> ben.got("Hello from ben j1"));
		GroupChatFragment forum = open("anna", null);
		waitFor(() -> indexOf(forum, "Hello from ben j1") >= 0);
		// Stored messages from another user are not marked as one's own.
		assertFalse(((ChatMessage) forum.messages.get(indexOf(forum, "Hello from ben j1"))).isSelf());
		// ben is told of anna's join by a packet that carries her name.
		waitFor(() -> ben.got("\"name\":\"anna\""));

		Other carl = new Other("carl");
		waitFor(() -> ShadowToast.showedToast("carl joined the forum"));
		// one's own join came before carl's and is not told
		assertFalse(ShadowToast.showedToast("anna joined the forum"));
		String label = forum.chatLabel.getText().toString();
		assertTrue(label, label.matches("Jesus Forum: \\d+ online"));
		// Stripping every non-digit turns "Jesus Forum: 3 online" into "3".
		int online = Integer.parseInt(label.replaceAll("\\D", ""));
		carl.closeBlocking();
		waitFor(() -> ShadowToast.showedToast("carl left the forum"));
		// With online at 3, carl leaving must make the label read "Jesus Forum: 2 online".
		assertEquals("Jesus Forum: " + (online - 1) + " online", forum.chatLabel.getText().toString());
		ben.closeBlocking();
	}

	@Test
	public void sendReachesEveryClientAndRefusesEmptyAndUnwantedText() throws Exception {
		Other ben = new Other("ben");
		GroupChatFragment forum = open("anna", null);
		send(forum, "Peace be with you s1");
		waitFor(() -> indexOf(forum, "Peace be with you s1") >= 0);
		assertTrue(((ChatMessage) forum.messages.get(indexOf(forum, "Peace be with you s1"))).isSelf());
		waitFor(() -> ben.got("Peace be with you s1"));
		// A successful send empties the input field.
		assertEquals("", forum.messageInput.getText().toString());

		// Whitespace-only text counts as empty and is refused with a toast.
		send(forum, "   ");
		assertEquals("Please Enter Valid message", ShadowToast.getTextOfLatestToast());

		// The size is taken before the refused text, so the later check shows that only "last one
		// s1" was added.
		int count = forum.messages.size();
		send(forum, "what a crap s1");
		// Unwanted text opens an alert that mentions unwanted contents.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("unwanted contents"));
		send(forum, "last one s1");
		waitFor(() -> ben.got("last one s1"));
		// Both texts would travel to ben over the same socket in order, so once the later one has
		// arrived the refused one would have arrived before it.
		assertFalse(ben.got("what a crap s1"));
		waitFor(() -> forum.messages.size() == count + 1);
		ben.closeBlocking();
	}

	@Test
	public void ownMessagesCanBeDeletedAndEditedOthersNot() throws Exception {
		Other ben = new Other("ben");
		// ben's message is sent before anna opens, so it belongs to another user in her list.
		ben.send("{\"flag\":\"message\",\"message\":\"ben says e1\"}");
		GroupChatFragment forum = open("anna", null);
		send(forum, "to delete e1");
		send(forum, "to edit e1");
		waitFor(() -> indexOf(forum, "to edit e1") >= 0 && indexOf(forum, "ben says e1") >= 0);

		tap(forum, indexOf(forum, "ben says e1"));
		// Tapping another user's row shows a toast and opens no dialog.
		assertEquals("You don't have access to delete other's message", ShadowToast.getTextOfLatestToast());

		// On one's own row the negative button leads to a second dialog whose positive button
		// confirms the delete.
		press(tap(forum, indexOf(forum, "to delete e1")), DialogInterface.BUTTON_NEGATIVE);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> ShadowToast.showedToast("forum message deleted"));
		assertEquals(-1, indexOf(forum, "to delete e1"));

		// The positive button of the same row dialog opens the edit dialog, prefilled with the
		// message text.
		press(tap(forum, indexOf(forum, "to edit e1")), DialogInterface.BUTTON_POSITIVE);
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		// The edit dialog's whole content view is the EditText.
		EditText input = (EditText) shadowOf(edit).getView();
		assertEquals("to edit e1", input.getText().toString());
		input.setText("edited e1");
		press(edit, DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> ShadowToast.showedToast("forum message edited"));
		// A saved edit makes the screen finish itself and start a fresh copy, whose intent the
		// test reopens with.
		assertTrue(forum.isFinishing());
		Intent again = shadowOf(forum).getNextStartedActivity();
		GroupChatFragment reopened = open("anna", again);
		waitFor(() -> indexOf(reopened, "edited e1") >= 0);
		assertEquals(-1, indexOf(reopened, "to edit e1"));
		assertEquals(-1, indexOf(reopened, "to delete e1"));

		// as on a device, the old forum is destroyed after the new one came up: its socket's close
		// can't make one's own messages another's
		opened.remove(0).pause().stop().destroy();
		// The reopened forum must report no session id before the test sends from it.
		waitFor(() -> reopened.messageHelper.getSessionId() == null);
		send(reopened, "after the edit e1");
		waitFor(() -> indexOf(reopened, "after the edit e1") >= 0);
		assertTrue(((ChatMessage) reopened.messages.get(indexOf(reopened, "after the edit e1"))).isSelf());
		ben.closeBlocking();
	}

	@Test
	public void reloadReconnectsAndALostConnectionIsTold() throws Exception {
		GroupChatFragment forum = open("anna", null);
		send(forum, "before reload r1");
		waitFor(() -> indexOf(forum, "before reload r1") >= 0);

		// The click shows the connecting dialog at once, before any reply arrives.
		forum.findViewById(com.jalnelia.chat.R.id.forumReload).performClick();
		assertTrue(forum.connectingDialog.isShowing());
		// After the reload the stored message has to be loaded into the list again.
		waitFor(() -> !forum.connectingDialog.isShowing() && indexOf(forum, "before reload r1") >= 0);
		send(forum, "after reload r1");
		waitFor(() -> indexOf(forum, "after reload r1") >= 0);
		assertTrue(((ChatMessage) forum.messages.get(indexOf(forum, "after reload r1"))).isSelf());
		// A reload alone must not produce the lost-connection toast.
		assertFalse(ShadowToast.showedToast("Connection lost. Press Reload to connect again."));

		forum.socketClient.c();
		waitFor(() -> ShadowToast.showedToast("Connection lost. Press Reload to connect again."));
		forum.findViewById(com.jalnelia.chat.R.id.forumReload).performClick();
		// The loop ends only once the connecting dialog is gone and d() on the socket client
		// returns true after the second reload.
		waitFor(() -> !forum.connectingDialog.isShowing() && forum.socketClient.d());
	}
}
