package com.jalnelia.chatmessage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the chat session id and builds session messages.
 */
public class SessionManager {

	private Context context;
	private SharedPreferences preferences;

	public SessionManager(Context context) {

		this.context = context;
		preferences = this.context.getSharedPreferences("ANDROID_WEB_CHAT",
				Context.MODE_PRIVATE);
	}

	// Retrieves the session id saved in the preferences.
	public String getSessionId() {

		// Returns null until a session id has been saved.
		return preferences.getString("sessionId", null);
	}

	/**
	 * Save the session id to the Shared preferences.
	 */
	public void saveSessionId(String sessionId) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("sessionId", sessionId);
		editor.commit();
	}

	public String buildSessionMessage(String message) {
		JSONObject jsonObject = null;

		String senderMessage = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("flag", "message");
			// With a null session id, org.json's put removes the key, so the packet is sent
			// without "sessionId".
			jsonObject.put("sessionId", getSessionId());
			jsonObject.put("message", message);
			senderMessage = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return senderMessage;
	}

}
