package com.jalnelia.fragments;

import android.content.SharedPreferences;

import com.jalnelia.chatmessage.ChatMessage2;

/**
 * The Class AddMessageRunnable2.
 */
class AddMessageRunnable2 implements Runnable {

	final PrivateTweetFragment fragment;

	/** The message. */
	private final ChatMessage2 message;
	private final String type;

	/**
	 * Instantiates a new adds the message runnable2.
	 *
	 * @param privateChatScreen the private chat screen
	 * @param chatMessage the chat message
	 * @param type the type
	 */
	AddMessageRunnable2(final PrivateTweetFragment privateChatScreen, final ChatMessage2 chatMessage,
			final String type) {
		this.fragment = privateChatScreen;
		this.message = chatMessage;
		this.type = type;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// alertKey is "alert" after a request is sent; the first message then closes the waiting
		// alert.
		if (this.fragment.prefs.getString("alertKey", "test").equalsIgnoreCase("alert")) {
			if (this.fragment.alertDialog.isShowing()) {
				this.fragment.alertDialog.dismiss();
				final SharedPreferences.Editor ed = this.fragment.prefs
						.edit();
				// The key is cleared only if the alert was still showing.
				ed.putString("alertKey", "");
				ed.commit();
			}

		}
		this.fragment.messages.add(this.message);
		this.fragment.messageAdapter.notifyDataSetChanged();
		// Type "no", in any case, adds the message without a sound.
		if (!type.equalsIgnoreCase("no")) {
			this.fragment.playNotificationSound();
		}
	}
}
