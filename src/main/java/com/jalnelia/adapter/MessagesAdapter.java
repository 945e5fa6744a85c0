/*
 * Adapter over two parallel lists, message texts and their timestamps. It shows them newest first
 * by reading both lists from the end. The row count comes from texts alone, so timestamps must be
 * at least as long.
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

import java.util.ArrayList;

public class MessagesAdapter extends BaseAdapter {

	ArrayList texts;
	Context context;
	ArrayList timestamps;

	public MessagesAdapter(Activity activity, ArrayList textList,
			ArrayList timestampList) {

		texts = textList;
		context = activity;
		timestamps = timestampList;

	}

	@Override
	public int getCount() {

		return texts.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = new MessageViewHolder(this);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.listmessagesaccount, null);

		holder.text = (TextView) rowView.findViewById(R.id.textView1);
		holder.timestamp = (TextView) rowView.findViewById(R.id.timestamp);
		// newest entries are shown first
		holder.text
				.setText((CharSequence) texts.get((texts.size() - position) - 1));

		// Indexed from the timestamp list's own size, so pairing only lines up when both lists
		// have the same length. With 3 entries, position 0 reads index 2 and position 2 reads
		// index 0.
		holder.timestamp.setText((CharSequence) timestamps.get(timestamps.size()
				- position - 1));

		return rowView;
	}

}
