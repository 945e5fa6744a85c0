/*
 * Row click handler for the settings list that forwards the tapped position to
 * SettingActivity.performMenuAction, where 0 and 1 select the two actions.
 */
package com.jalnelia.chat;

import android.view.View;
import android.widget.AdapterView;

class SettingItemListener implements AdapterView.OnItemClickListener {
	final SettingActivity activity;

	SettingItemListener(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		this.activity.performMenuAction(position);
	}
}
