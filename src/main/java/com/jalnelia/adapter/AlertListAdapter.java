/*
 * Adapter that shows each string of an array as one row, with a text label and a fixed green-dot
 * icon. The row count is the array length.
 */
package com.jalnelia.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnelia.chat.R;

@SuppressLint("ViewHolder")
public class AlertListAdapter extends BaseAdapter {

	String[] items;

	Context context;

	/**
	 * Static, so every construction replaces the inflater that all instances share.
	 */
	private static LayoutInflater inflater = null;

	public AlertListAdapter(Activity activity, String[] items1) {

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
		// Returns the position itself, not the string at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row and looks up both views on every call; convertView is not reused and
		// the holder is never stored as a tag.
		AlertViewHolder holder = new AlertViewHolder(this);

		View rowView = inflater.inflate(R.layout.alertlistview, null);

		holder.label = (TextView) rowView.findViewById(R.id.textView1);
		holder.icon = (ImageView) rowView.findViewById(R.id.imageView1);
		holder.label.setText(items[position]);
		holder.icon.setImageResource(R.drawable.greendot);

		return rowView;
	}

}
