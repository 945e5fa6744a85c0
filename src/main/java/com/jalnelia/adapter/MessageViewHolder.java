/*
 * Holds the text and timestamp views of one MessagesAdapter row, plus its adapter.
 */
package com.jalnelia.adapter;

import android.widget.TextView;

public class MessageViewHolder {
	public MessageViewHolder(MessagesAdapter adapter) {
		this.adapter = adapter;
	}

	final MessagesAdapter adapter;
	TextView text, timestamp;
}
