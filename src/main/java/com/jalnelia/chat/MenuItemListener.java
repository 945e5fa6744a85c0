/*
 * List click handler for the main activity's menu that passes the tapped position straight to
 * selectScreen, ignoring the row view and id.
 */
package com.jalnelia.chat;

import android.view.View;
import android.widget.AdapterView;

class MenuItemListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	MenuItemListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		this.activity.selectScreen(position);
	}
}
