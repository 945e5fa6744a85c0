/*
 * Adapter that shows each string of an array as a single text row. It inflates a new row on every
 * call and reports the array length as the row count.
 */
package com.jalnelia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnelia.chat.R;

public class TextListAdapter extends BaseAdapter {

	String[] items;

	Context context;

	/**
	 * Static and shared, so each new instance replaces the inflater for all instances.
	 */
	private static LayoutInflater inflater = null;

	public TextListAdapter(Activity activity, String[] items1) {

		items = items1;
		context = activity;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return items.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextListViewHolder holder = new TextListViewHolder(this);
		View rowView = inflater.inflate(R.layout.text_list_row, null);

		holder.label = (TextView) rowView.findViewById(R.id.textView1);
		holder.label.setText(items[position]);

		return rowView;
	}

}
