package com.jalnelia.fragments;

import android.app.Activity;
import com.jalnelia.chat.ServerConfig;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnelia.chat.R;
import com.jalnelia.chatmessage.ChatMessage;

/**
 * The group chat "Jesus Forum": one socket to the server's forum, which sends this client its
 * session id, the stored messages, each new message and who joined or left.
 */
public class GroupChatFragment extends Activity {

	/****** Variables Declaration ************/

	com.a.a.d socketClient;
	private Button sendButton, reloadButton;
	ListView messageList;
	EditText messageInput;
	TextView chatLabel;
	/**
	 * The same list object is handed to messageAdapter, so clearing it in reload empties the
	 * adapter's data too.
	 */
	List messages;
	com.jalnelia.adapter.GroupMessagesAdapter messageAdapter;
	ProgressDialog connectingDialog;
	com.jalnelia.chatmessage.SessionManager messageHelper;
	// the id this forum's own socket was given ("self"); another forum's close can't change it
	volatile String selfId;
	SharedPreferences prefs;
	/**
	 * Stays empty when "userIDKeyft" was never stored; openSocket then sends an empty name
	 * parameter.
	 */
	String userName = "";
	Handler handler;
	// set while reload waits for the old socket to close before connecting again
	volatile boolean reconnecting = false;

	/***** Initializing the Activity Resources and views **************/

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_groupchat);
		bindViews();
		getActionBar().setTitle("Jesus Forum");
		messageHelper = new com.jalnelia.chatmessage.SessionManager(this);

		prefs = getSharedPreferences("com.jalnelia.chat", Context.MODE_PRIVATE);

		/**** Load the User Name ********/
		userName = prefs.getString("userIDKeyft", "");

		sendButton.setOnClickListener(new SendMessageClickListener(
				GroupChatFragment.this));
		reloadButton.setOnClickListener(new ReloadClickListener(
				GroupChatFragment.this));

		/**** Initialize the List View **********/

		messages = new ArrayList();
		messageAdapter = new com.jalnelia.adapter.GroupMessagesAdapter(this, messages);
		messageList.setAdapter(messageAdapter);
		messageList.setOnItemClickListener(new MessageItemClickListener(
				GroupChatFragment.this));

		// Created before connect, because connect posts the 30-second timer on it.
		handler = new Handler();
		connect();
	}

	/******** Bind Views ****************/

	private void bindViews() {

		sendButton = (Button) findViewById(R.id.forumSend);
		reloadButton = (Button) findViewById(R.id.forumReload);
		messageInput = (EditText) findViewById(R.id.forumInput);
		messageList = (ListView) findViewById(R.id.forumMessages);
		chatLabel = (TextView) findViewById(R.id.forumLabel);
	}

	/**** Shows "connecting" until the server answers, for 30 seconds at most **********/

	private void connect() {
		connectingDialog = ProgressDialog.show(this, null, "Connecting...");
		// Clears any timer left by an earlier connect, so a reload within 30 seconds keeps only
		// the newest timer pending.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new SlowConnectionRunnable(GroupChatFragment.this), 30 * 1000);
		// With an existing client whose d() is true, the new socket is opened later, from
		// onConnectionLost once it sees reconnecting; otherwise a socket is opened at once.
		if (socketClient != null && socketClient.d()) {
			reconnecting = true;
			socketClient.c();
		} else {
			openSocket();
		}
	}

	private void openSocket() {
		// The name is URL-encoded so that spaces or '&' can't break the query: "John Doe" is sent
		// as name=John+Doe.
		socketClient = new com.a.a.d(
				URI.create("ws://" + ServerConfig.HOST + "/chatall/groupchat?name=" + URLEncoder.encode(userName)),
				new GroupChatCallback(GroupChatFragment.this), null);
		socketClient.b();
	}

	/****** Reload button: clears the list and connects again **********/

	final void reload() {
		if (isNetworkAvailable()) {
			// The list is emptied first because a new connection delivers the stored messages
			// again; without this, every earlier row would appear twice.
			messages.clear();
			messageAdapter.notifyDataSetChanged();
			connect();
		} else {
			// Without a network nothing is reset, and the current client is left as it is.
			showToast("Please check your internet connection");
		}
	}

	/****** The socket closed or failed (socket thread) **********/

	final void onConnectionLost() {
		// A loss that reload asked for is consumed once: the flag is cleared before openSocket, so
		// the next loss is reported normally.
		if (reconnecting) {
			reconnecting = false;
			openSocket();
			return;
		}
		// Once the activity is finishing, as during onDestroy, the loss is ignored and no toast is
		// shown.
		if (isFinishing())
			return;
		connectingDialog.dismiss();
		runOnUiThread(new ToastRunnable(GroupChatFragment.this,
				"Connection lost. Press Reload to connect again."));
	}

	/*** Packets of the forum (socket thread): self, message, new, exit ****/

	final void handleMessage(String data) {
		try {
			JSONObject json = new JSONObject(data);
			// Every packet needs both "flag" and "sessionId"; a missing key throws, and the catch
			// below drops the packet.
			String flag = json.getString("flag");
			String sessionId = json.getString("sessionId");
			// Flags are compared ignoring case, so "SELF" works too; a flag that matches none of
			// the four is ignored.
			if (flag.equalsIgnoreCase("self")) {
				// Stored in selfId before any later "message" is compared with it, and also saved
				// through messageHelper.
				selfId = sessionId;
				messageHelper.saveSessionId(sessionId);
				connectingDialog.dismiss();
			} else if (flag.equalsIgnoreCase("message")) {
				// Until "self" arrives selfId is null, so sessionId.equals(selfId) is false and
				// every message shows as another user's; after that, a packet carrying this
				// socket's own session id gets isSelf true.
				runOnUiThread(new AddMessageRunnable(GroupChatFragment.this,
						new ChatMessage(json.getString("name"), json.getString("message"),
								sessionId.equals(selfId))));
			} else if (flag.equalsIgnoreCase("new") || flag.equalsIgnoreCase("exit")) {
				runOnUiThread(new ChatLabelUpdater(GroupChatFragment.this,
						"Jesus Forum: " + json.getInt("onlineCount") + " online"));
				// This user's own join or exit only updates the label; other users' joins and
				// exits also show a toast.
				if (!sessionId.equals(selfId))
					runOnUiThread(new ToastRunnable(GroupChatFragment.this, json.getString("name")
							+ (flag.equalsIgnoreCase("new") ? " joined the forum" : " left the forum")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static String bytesToString(byte[] data) {
		// Decodes the bytes as UTF-8, whatever the platform's default charset.
		return new String(data, Charset.forName("UTF-8"));
	}

	final void sendMessage(String message) {
		// Without a client, or when its d() is false, the message is dropped with no notice to the
		// user.
		if (socketClient != null && socketClient.d()) {
			socketClient.a(message);
		}
	}

	/**** The word check of the sibling screens ****/

	final boolean isClean(String text) {
		// Uses the registration screen's filter, so a word rejected there is rejected here as
		// well.
		return CommonOnlineRegistration.isClean(text);
	}

	final void showEditDialog(String sender, String text, String position) {
		EditText input = new EditText(this);
		input.setText(text);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Edit Message");
		builder.setView(input);
		builder.setPositiveButton("EDIT", new EditConfirmListener(
				GroupChatFragment.this, input, sender, position, text));
		builder.setNegativeButton("Cancel", new CancelDialogListener(
				GroupChatFragment.this));
		builder.show();
	}

	final void showDeleteDialog(String sender, String text, String position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete Message");
		builder.setMessage("Are you sure want to delete the message?");
		builder.setPositiveButton("DELETE", new DeleteConfirmListener(
				GroupChatFragment.this, sender, text, position));
		builder.setNegativeButton("Cancel", new CancelDialogListener(
				GroupChatFragment.this));
		builder.show();
	}

	final void showAlert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Jesus Forum");
		builder.setMessage(message);
		// Not cancelable, so back or an outside touch can't close it; only OK does.
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new DismissDialogListener(
				GroupChatFragment.this));
		builder.show();
	}

	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
	}

	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null and so false; otherwise the network must be both connected
		// and available.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending timers are removed so none runs against the destroyed screen; connectingDialog
		// is set at this point because onCreate calls connect unconditionally.
		handler.removeCallbacksAndMessages(null);
		connectingDialog.dismiss();
		if (socketClient != null && socketClient.d()) {
			socketClient.c();
		}
	}
}
