/*
 * Holds the label and icon views of one AlertListAdapter row, plus a reference back to the
 * adapter.
 */
package com.jalnelia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class AlertViewHolder {
	public AlertViewHolder(AlertListAdapter adapter) {
		this.adapter = adapter;
	}

	final AlertListAdapter adapter;
	TextView label;
	ImageView icon;
}
