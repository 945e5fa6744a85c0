/*
 * Turns chat actions into JSON text. Each build method fills a new JSONObject with flag "message",
 * an action (permission, list, chat or reject) and the user names or text, then returns its string
 * form, or null if a put throws. saveSessionId stores the session id in the same preferences file
 * that SessionManager reads.
 */
package com.jalnelia.chatmessage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the User chats as JSON packets.
 *
 */
public class ChatMessageBuilder {

	private Context context;
	private SharedPreferences preferences;	
	/**
	 * Opens the private ANDROID_WEB_CHAT preferences file, which is the same file SessionManager
	 * uses for its session id.
	 */
	public ChatMessageBuilder(Context context) {

		this.context = context;
		preferences = this.context.getSharedPreferences("ANDROID_WEB_CHAT",
				Context.MODE_PRIVATE);
	}

	/**
	 * The result carries flag, action "permission", fromname, toname and message; when any put
	 * throws JSONException, the trace is printed and null is returned.
	 */
	public String buildPermissionMessage(String toUser, String fromUser,
			String msg) {
		JSONObject jsonObject = null;
		String message = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("flag", "message");
			jsonObject.put("action", "permission");
			jsonObject.put("fromname", fromUser);
			jsonObject.put("toname", toUser);
			jsonObject.put("message", msg);
			message = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * Save the session id to the Shared preferences.
	 */
	public void saveSessionId(String sessionId) {
		// commit writes synchronously under the key sessionId, and SessionManager.getSessionId
		// reads that key back.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("sessionId", sessionId);
		editor.commit();
	}

	/**
	 * The user name goes under the message key; no toname or fromname is set for a list request.
	 */
	public String buildListMessage(String username) {
		JSONObject jsonObject = null;
		String message = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("flag", "message");
			jsonObject.put("action", "list");
			jsonObject.put("message", username);
			message = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * Has the same fields as the permission message, but the action is "chat"; it returns null on
	 * JSONException.
	 */
	public String buildChatMessage(String toUser, String fromUser, String msg) {
		JSONObject jsonObject = null;
		String message = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("flag", "message");
			jsonObject.put("action", "chat");
			jsonObject.put("toname", toUser);
			jsonObject.put("fromname", fromUser);
			jsonObject.put("message", msg);
			message = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * Reject permission message.
	 */
	public String buildRejectMessage(String toUser, String fromUser, String msg) {
		// Differs from buildPermissionMessage only in its action value, "reject".
		JSONObject jsonObject = null;
		String message = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("flag", "message");
			jsonObject.put("action", "reject");
			jsonObject.put("fromname", fromUser);
			jsonObject.put("toname", toUser);
			jsonObject.put("message", msg);
			message = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}
}
