/*
 * Adapter that lists friend names, one string per row. It recycles rows through convertView and
 * keeps each row's FriendViewHolder in the view tag.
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

public class FriendsAdapter extends BaseAdapter {

	private ArrayList friends;

	private Context context;

	/**
	 * Static, so all instances share it and each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;

	public FriendsAdapter(Activity activity, ArrayList items1) {

		friends = items1;
		context = activity;
		System.out.println("context:" + context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		System.out.println("after" + inflater);
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the friend name.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		FriendViewHolder holder = null;
		// A new row is inflated and its holder stored as the tag only when no recycled view is
		// offered. A reused view gets its holder back from the tag without another findViewById.
		if (view == null) {
			view = inflater.inflate(R.layout.listfriendsaccount, null);
			holder = new FriendViewHolder(this);
			holder.name = (TextView) view.findViewById(R.id.textView1);

			view.setTag(holder);

		} else {
			holder = (FriendViewHolder) view.getTag();
		}
		// The list only calls getView for positions below getCount, so this guard matters only if
		// the list shrinks between the count and the draw.
		if (friends.size() > 0) {

			holder.name.setText((CharSequence) friends.get(position));
		}

		return view;
	}
}
