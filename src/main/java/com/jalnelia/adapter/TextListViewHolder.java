/*
 * Holds the label view of one TextListAdapter row, plus its adapter.
 */
package com.jalnelia.adapter;

import android.widget.TextView;

public class TextListViewHolder {
	public TextListViewHolder(TextListAdapter adapter) {
		this.adapter = adapter;
	}

	final TextListAdapter adapter;
	TextView label;
}
