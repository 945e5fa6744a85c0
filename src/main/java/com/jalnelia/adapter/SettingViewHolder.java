/*
 * Groups one settings row's title and icon views with the adapter that created them.
 */
package com.jalnelia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SettingViewHolder {
	TextView title;
	ImageView icon;
	final SettingListAdapter adapter;

	public SettingViewHolder(SettingListAdapter listAdapter) {
		adapter = listAdapter;
	}
}
