package com.jalnelia.chatmessage;

/**
 * One message of the group chat: who sent it, its text, and whether this user sent it.
 */
public class ChatMessage {

	private String fromName, message;
	private boolean isSelf;

	public ChatMessage(String fromName, String message, boolean isSelf) {
		this.fromName = fromName;
		this.message = message;
		this.isSelf = isSelf;
	}

	public String getFromName() {
		return fromName;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSelf() {
		return isSelf;
	}
}
