/*
 * Runs the one-to-one chat screen under Robolectric as user "me", with each Peer a raw WebSocket
 * client on /chatall/chat/<name> that queues every JSON packet it receives. start stores the user
 * id, builds the activity, focuses the input and makes a ChatMessageBuilder from the activity,
 * which the peers use to build permission, chat, list and reject packets. Peer.next idles the main
 * looper between polls, so work posted to the app's main thread keeps running while the test waits
 * for a packet. JUnit makes a new instance for each test, so peers starts empty, and leave
 * destroys the activity and closes every peer afterwards.
 */
package com.jalnelia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnelia.chat.R;
import com.jalnelia.chat.ServerConfig;
import com.jalnelia.chatmessage.ChatMessage2;
import com.jalnelia.chatmessage.ChatMessageBuilder;
import com.jalnelia.colorpicker.ColorPickerDialogFragment;
import com.jalnelia.database.PrivateMessageDbHelper;
import com.jalnelia.model.DetailedItem;
import com.jalnelia.model.LabelledItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The private chat as user "me", with other users as WebSocket clients of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrivateTweetFragmentTest extends ServerTest {
	/**
	 * Stays null until start runs; leave checks it because a Peer constructor can fail its connect
	 * assertion first.
	 */
	private ActivityController<PrivateTweetFragment> controller;
	private PrivateTweetFragment app;
	private ChatMessageBuilder packets;
	private final List<Peer> peers = new ArrayList<Peer>();

	@After
	public void leave() throws Exception {
		if (controller != null)
			controller.pause().stop().destroy();
		for (Peer peer : peers)
			peer.closeBlocking();
	}

	/** Another app user on /chatall/chat/<name>, keeping the packets it gets. */
	class Peer extends WebSocketClient {
		final String name;
		/**
		 * Filled on the client's connection thread and polled on the test thread, hence a blocking
		 * queue.
		 */
		final BlockingQueue<JSONObject> in = new LinkedBlockingQueue<JSONObject>();

		Peer(String name) throws Exception {
			super(URI.create("ws://" + ServerConfig.HOST + "/chatall/chat/" + name));
			this.name = name;
			// Waits at most 10 seconds for the handshake and fails the test if it does not finish.
			assertTrue(connectBlocking(10, TimeUnit.SECONDS));
			// Registered so that leave closes it after the test.
			peers.add(this);
		}

		@Override public void onOpen(ServerHandshake handshake) {}
		@Override public void onClose(int code, String reason, boolean remote) {}
		@Override public void onError(Exception ex) {}
		@Override public void onMessage(String message) {
			try { in.add(new JSONObject(message)); } catch (Exception e) { throw new RuntimeException(e); }
		}

		/** The next packet with this filter. */
		JSONObject next(String filter) throws Exception {
			// The deadline is 10 seconds; packets with another filter are taken off the queue and
			// dropped, so a later next() can no longer see them.
			long end = System.currentTimeMillis() + 10000;
			while (System.currentTimeMillis() < end) {
				idle();
				// The short poll keeps the main looper idled about every 20 ms while waiting.
				JSONObject packet = in.poll(20, TimeUnit.MILLISECONDS);
				if (packet != null && packet.getString("filter").equals(filter))
					return packet;
			}
			throw new AssertionError(name + " got no " + filter);
		}

		void ask() {
			// Its text is what the app's request dialog shows as message, which lets a test await
			// "other interested to talk with you. Allow ?".
			send(packets.buildPermissionMessage("me", name, name + " interested to talk with you. Allow ?"));
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the chat screen as user "me", connected. */
	private void start() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.jalnelia.chat", Context.MODE_PRIVATE)
				.edit().putString("userIDKeyft", "me").commit();
		controller = Robolectric.buildActivity(PrivateTweetFragment.class).setup();
		app = controller.get();
		// Runs main-looper tasks that fall within the next 100 ms of the scheduler's clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// a device focuses the input on the first layout; Robolectric's activity keeps its own focus
		shadowOf(app).setCurrentFocus(app.findViewById(R.id.inputMsg));
		// Built after the activity exists because it takes a Context.
		packets = new ChatMessageBuilder(app);
		waitFor(() -> app.socketClient.d());
	}

	private void click(int id) {
		app.findViewById(id).performClick();
		idle();
	}

	private String label() {
		return app.onlineCountView.getText().toString();
	}

	/** Waits for a showing dialog with this title or message. */
	private AlertDialog awaitDialog(String text) throws InterruptedException {
		// String.valueOf turns a missing title or message into "null", which compares unequal
		// instead of throwing.
		waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && (text.equals(String.valueOf(shadowOf(d).getTitle()))
					|| text.equals(String.valueOf(shadowOf(d).getMessage())));
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/** Online Users, then the row of this name in the popup. */
	private void pick(String name) throws Exception {
		click(R.id.refreshUsers);
		waitFor(() -> app.refreshPopup != null && app.refreshPopup.isShowing());
		ListView list = app.refreshMenuList;
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.textView1)).getText().toString().equals(name))
				list.performItemClick(row, i, i);
		}
		idle();
	}

	/**
	 * The rows used by the tests are 0 unblock list, 1 manual block, 2 clear messages, 3 share
	 * screenshot and 4 background image; no row view is passed.
	 */
	private void menu(int row) {
		click(R.id.moresettings);
		app.menuList.performItemClick(null, row, row);
		idle();
	}

	/** A request from peer that is not shown: it reached the app before the peer's own list reply. */
	private void assertIgnored(Peer peer) throws Exception {
		// The latest dialog is taken before the request, so any new request dialog would make the
		// final assertSame fail.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		peer.ask();
		peer.send(packets.buildListMessage(peer.name));
		// peer.next("list") returns only once the app has answered the list packet sent after the
		// request.
		peer.next("list");
		// Ten rounds of idling and 30 ms sleeps give a dialog posted for the request time to
		// appear.
		for (int i = 0; i < 10; i++) {
			idle();
			Thread.sleep(30);
		}
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void onlineUsersPopupListsOthersWithFilterAndCount() throws Exception {
		start();
		// With no peers connected the label reads "Online Users ( 0 )".
		waitFor(() -> label().equals("Online Users ( 0 )"));
		click(R.id.refreshUsers);
		waitFor(() -> "Sorry .No users available in Online.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(app.progressDialog.isShowing());

		// a name that ends in one's own id stays whole
		new Peer("home");
		new Peer("peer");
		waitFor(() -> label().equals("Online Users ( 2 )"));
		click(R.id.refreshUsers);
		waitFor(() -> app.refreshPopup != null && app.refreshPopup.isShowing());
		// The popup replaces the progress dialog once the list has come back.
		assertFalse(app.progressDialog.isShowing());
		assertEquals(2, app.refreshMenuList.getCount());
		// "PE" keeps only "peer", so the filter ignores case.
		app.searchEdit.setText("PE");
		assertEquals(1, app.refreshMenuList.getCount());
		View row = app.refreshMenuList.getAdapter().getView(0, null, app.refreshMenuList);
		assertEquals("peer", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void chatRequestYesBlockNoAndRefusal() throws Exception {
		// Both peers connect before "me", so they are online when the screen starts.
		Peer peer = new Peer("peer"), other = new Peer("other");
		start();
		// a chat packet before a partner is picked is dropped, and the socket stays open for the request after it
		peer.send(packets.buildChatMessage("me", "peer", "too early"));
		peer.ask();
		press(awaitDialog("Chat Request"), DialogInterface.BUTTON_POSITIVE);
		// Accepting sends a chat packet from "me" and makes peer the current partner.
		assertEquals("me", peer.next("chat").getString("from"));
		assertEquals("peer", app.localName);

		other.ask();
		// While chatting, this request dialog is found by its message.
		press(awaitDialog("other interested to talk with you. Allow ?"), DialogInterface.BUTTON_POSITIVE);
		// Accepting a second user sends the old partner a reject and the new one a greeting chat.
		assertEquals("me left the conversation", peer.next("reject").getString("message"));
		assertEquals("Hii other what's up ?", other.next("chat").getString("message"));

		peer.ask();
		press(awaitDialog("Chat Request"), DialogInterface.BUTTON_NEUTRAL);
		// The neutral button asks for a block confirmation; its positive button sends the block
		// notice and stores the name first in the blocked list.
		press(awaitDialog("Block request"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Sorry. You have been blocked by me.", peer.next("reject").getString("message"));
		assertEquals("peer", ((LabelledItem) app.blockedStore.getBlockedUsers().get(0)).getTitle());

		other.ask();
		press(awaitDialog("Chat Request"), DialogInterface.BUTTON_NEGATIVE);
		// Declining with the negative button sends this refusal text.
		assertEquals("You can't chat with me now", other.next("reject").getString("message"));

		// as the sender: the request, the waiting alert, and the refusal in an OK dialog
		pick("other");
		// Request Info stays open while the app waits for the other user's answer.
		AlertDialog info = awaitDialog("Request Info");
		JSONObject request = other.next("permission");
		assertEquals("me", request.getString("from"));
		assertEquals("me interested to talk with you. Allow ?", request.getString("message"));
		// A reject closes Request Info, shows its text and clears the partner name.
		other.send(packets.buildRejectMessage("me", "other", "You can't chat with other now"));
		awaitDialog("You can't chat with other now");
		assertFalse(info.isShowing());
		assertEquals("", app.localName);
	}

	@Test
	public void messagesShowOnBothSidesAreStoredAndReloaded() throws Exception {
		Peer peer = new Peer("peer");
		start();
		click(R.id.btnSend);
		// Sending before any partner is picked only shows a toast.
		assertEquals("Tap Online Users & Choose the person", ShadowToast.getTextOfLatestToast());
		// another pair on the phone whose ids run together the same way keeps its own table
		PrivateMessageDbHelper pair = new PrivateMessageDbHelper(app, "pee", "rme");
		pair.createTable();
		// Both "pee"+"rme" and "peer"+"me" spell "peerme", so this row must not turn up among the
		// two messages reloaded for peer below.
		pair.insertMessage(new DetailedItem("rme", "not for me", "10:00"));

		pick("peer");
		AlertDialog info = awaitDialog("Request Info");
		peer.send(packets.buildChatMessage("me", "peer", "Hii me what's up ?"));
		// An incoming chat from the chosen user closes Request Info and adds one message.
		waitFor(() -> app.messages.size() == 1);
		assertFalse(info.isShowing());
		ChatMessage2 in = (ChatMessage2) app.messages.get(0);
		assertEquals("peer", in.getFromName());
		assertFalse(in.isSelf());
		assertFalse(in.getTime().isEmpty());

		click(R.id.btnSend);
		// An empty input is refused with a toast.
		assertEquals("Please Enter Valid message", ShadowToast.getTextOfLatestToast());
		((EditText) app.findViewById(R.id.inputMsg)).setText("Amen");
		click(R.id.btnSend);
		JSONObject sent = peer.next("chat");
		assertEquals("Amen", sent.getString("message"));
		assertEquals("me", sent.getString("from"));
		ChatMessage2 out = (ChatMessage2) app.messages.get(1);
		assertTrue(out.isSelf());
		assertEquals("Amen", out.getMessage());
		// Position 1 is one's own message, and its row shows the text in txtMsg.
		View rightRow = app.messageAdapter.getView(1, null, PrivateTweetFragment.messageList);
		assertEquals("Amen", ((TextView) rightRow.findViewById(R.id.txtMsg)).getText().toString());

		// Leave forgets the partner; picking the same user again brings both messages back from the table
		click(R.id.leavechat);
		assertEquals(0, app.messages.size());
		assertEquals("", app.localName);
		pick("peer");
		// Both messages come back in their stored order, received one first.
		assertEquals(2, app.messages.size());
		assertEquals("Hii me what's up ?", ((ChatMessage2) app.messages.get(0)).getMessage());
		assertTrue(((ChatMessage2) app.messages.get(1)).isSelf());

		// Clear messages also drops the stored table, and keeps the partner
		menu(2);
		assertEquals(0, app.messages.size());
		// A dropped table reports 0 as its last id.
		assertEquals(0, app.chatRepository.getLastId());
		assertEquals("peer", app.localName);
	}

	@Test
	public void overThirtyStoredMessagesLoadTheEarlierOnesOnDemand() throws Exception {
		new Peer("peer");
		start();
		// The table is filled before pick so that pick finds 40 rows; odd numbers come from peer
		// and even ones from me.
		PrivateMessageDbHelper table = new PrivateMessageDbHelper(app, "peer", "me");
		table.createTable();
		for (int i = 1; i <= 40; i++)
			table.insertMessage(new DetailedItem(i % 2 == 0 ? "me" : "peer", "m" + i, "10:00"));
		pick("peer");
		// Only the last 31 rows load at first: m10 to m40 is 40 - 10 + 1 = 31 messages.
		assertEquals(31, app.messages.size());
		assertEquals("m10", ((ChatMessage2) app.messages.get(0)).getMessage());

		ListView list = PrivateTweetFragment.messageList;
		// Scrolling to the top adds the one header view holding the load button.
		list.setSelection(0);
		waitFor(() -> list.getHeaderViewsCount() == 1);
		assertEquals("Load More Messages", app.headerButton.getText().toString());
		app.headerButton.performClick();
		// The click loads the 9 earlier rows, m1 to m9, for 40 in all, and removes the header.
		assertEquals(40, app.messages.size());
		assertEquals("m1", ((ChatMessage2) app.messages.get(0)).getMessage());
		// m1 has an odd number, so it came from peer and is not one's own.
		assertFalse(((ChatMessage2) app.messages.get(0)).isSelf());
		assertEquals(0, list.getHeaderViewsCount());
	}

	@Test
	public void doNotDisturbAndBlockedUsersHideRequests() throws Exception {
		Peer peer = new Peer("peer");
		start();
		Button disturb = (Button) app.findViewById(R.id.donotchat);
		disturb.performClick();
		// The toggle shows blue and stores "disturb" when on, and black with an empty value when
		// off.
		assertEquals(Color.BLUE, disturb.getCurrentTextColor());
		assertEquals("disturb", app.prefs.getString("disturbKey", ""));
		assertIgnored(peer);
		disturb.performClick();
		assertEquals(Color.BLACK, disturb.getCurrentTextColor());
		assertEquals("", app.prefs.getString("disturbKey", ""));

		menu(0);
		assertEquals("No users blocked", ShadowToast.getTextOfLatestToast());
		// Only "Peer" ends up blocked: one entry remains and peer's request is hidden afterwards,
		// so a blank name and one's own name with other case and spaces are refused.
		for (String name : new String[] { " ", " ME ", "Peer" }) {
			menu(1);
			AlertDialog block = awaitDialog("Manual User Block");
			((EditText) block.findViewById(R.id.et_input)).setText(name);
			press(block, DialogInterface.BUTTON_POSITIVE);
		}
		assertEquals("Please enter the valid Online user name", ShadowToast.getTextOfLatestToast());
		assertEquals(1, app.blockedStore.getBlockedUsers().size());
		assertIgnored(peer);

		menu(0);
		AlertDialog unblock = awaitDialog("UnBlock Users");
		ListView names = unblock.getListView();
		// Ticking the first name and pressing OK unblocks it, so peer's next request shows the
		// Chat Request dialog.
		names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
		press(unblock, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, app.blockedStore.getBlockedUsers().size());
		peer.ask();
		awaitDialog("Chat Request");
	}

	@Test
	public void paletteImageShareAndSpeechInput() throws Exception {
		start();
		click(R.id.backgroundchat);
		// The picker is found by the tag it was added under.
		ColorPickerDialogFragment picker = (ColorPickerDialogFragment) app.getFragmentManager()
				.findFragmentByTag("fragment_name");
		GridView grid = (GridView) picker.getDialog().findViewById(R.id.color_gridview);
		Dialog dialog = picker.getDialog();
		String[] colors = app.getResources().getStringArray(R.array.default_item_choice_values);
		// The grid has one cell for each color in the array.
		assertEquals(colors.length, grid.getAdapter().getCount());
		// Tapping cell 1 paints the list with that color and closes the picker.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		idle();
		assertEquals(Color.parseColor(colors[1]),
				((ColorDrawable) PrivateTweetFragment.messageList.getBackground()).getColor());
		assertFalse(dialog.isShowing());

		ShadowActivity shadow = shadowOf(app);
		menu(4);
		// Menu row 4 asks for an image with ACTION_GET_CONTENT and waits for a result.
		Intent pickIntent = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
		Uri image = Uri.parse("content://images/1");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// The PNG bytes of a 4 x 4 bitmap are served at the content Uri so the app can decode the
		// chosen image.
		shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
		shadow.receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(image));
		// The decoded image becomes the list background as a BitmapDrawable.
		assertNotNull(((BitmapDrawable) PrivateTweetFragment.messageList.getBackground()).getBitmap());

		File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
		// The Pictures folder is made first because the screenshot is written there.
		pictures.mkdirs();
		menu(3);
		// The started activity is a chooser, which carries the SEND intent in EXTRA_INTENT.
		Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/png", share.getType());
		File shot = new File(pictures, "screenshot.png");
		assertTrue(shot.length() > 0);
		// a receiving app opens the stream it is given
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream the share hands out has as many bytes as the saved screenshot file.
		assertEquals(shot.length(), app.getContentResolver().openInputStream(stream).readAllBytes().length);

		click(R.id.voicebuttonone);
		Intent speech = shadow.getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
		ArrayList<String> heard = new ArrayList<String>();
		heard.add("praise the lord");
		// The first recognized phrase in the result list is put into the input field.
		shadow.receiveResult(speech, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, heard));
		assertEquals("praise the lord", ((EditText) app.findViewById(R.id.inputMsg)).getText().toString());
	}

	@Test
	public void chatAllowedOnlyWithAPartnerAndAnEarlierOtherOne() throws Exception {
		start();
		// By these assertions, only "other" is allowed while a partner is set and "existperson"
		// holds a value; without that value, for the partner's own name, or with an empty partner
		// the answer is false.
		app.localName = "peer";
		assertFalse(app.isChatAllowed("other"));
		app.prefs.edit().putString("existperson", "Peer").commit();
		assertFalse(app.isChatAllowed("peer"));
		assertTrue(app.isChatAllowed("other"));
		app.localName = "";
		assertFalse(app.isChatAllowed("other"));
	}

	@Test
	public void withOthersBlockedARequestIsStillHiddenWhileDisturbed() throws Exception {
		start();
		app.blockedStore.insertBlockedUser(new LabelledItem("peer"));
		app.prefs.edit().putString("disturbKey", "disturb").commit();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// Run directly on the test thread: with disturb on, no dialog appears even though "other"
		// is not blocked.
		new AutoConnectRunnable(app, "other", "other interested", "me").run();
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		app.prefs.edit().putString("disturbKey", "").commit();
		new AutoConnectRunnable(app, "other", "other interested", "me").run();
		// With disturb off, the same request shows a dialog carrying the message passed in.
		assertEquals("other interested", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
