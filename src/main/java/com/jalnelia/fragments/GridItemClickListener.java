/*
 * Item click handler that passes only the clicked grid position to openFeature; the view and the
 * row id are ignored.
 */
package com.jalnelia.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class GridItemClickListener implements OnItemClickListener {
	final MainMenuFragment fragment;

	GridItemClickListener(MainMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.openFeature(position);
	}

}
