package com.jalnelia.chatmessage;

/**
 * One row of the private chat: sender, text, time and whether it is shown as one's own.
 */
public class ChatMessage2 {

	private String fromName;
	private String message;
	private String time;
	private boolean isSelf;

	public ChatMessage2(String fromName, String message, String time,
			boolean isSelf) {
		this.fromName = fromName;
		this.message = message;
		this.time = time;
		this.isSelf = isSelf;
	}

	public String getFromName() {
		return fromName;
	}

	public String getMessage() {
		return message;
	}

	public String getTime() {
		return time;
	}

	public boolean isSelf() {
		return isSelf;
	}
}
