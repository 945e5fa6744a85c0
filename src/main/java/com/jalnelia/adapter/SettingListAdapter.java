/*
 * Supplies rows for a settings list from two parallel arrays: titles and icon resource ids. It
 * inflates the setting_list layout for every row and fills it through a SettingViewHolder.
 */
package com.jalnelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnelia.chat.R;
import com.jalnelia.chat.SettingActivity;

public class SettingListAdapter extends BaseAdapter {
	String[] titles;
	Context context;
	int[] icons;
	/**
	 * Static, so all instances share one inflater, and each constructor call replaces it with one
	 * from its own context.
	 */
	private static LayoutInflater inflater = null;

	public SettingListAdapter(SettingActivity settingActivity,
			String[] mainbasetitles, int[] mainbaseicons) {
		titles = mainbasetitles;
		context = settingActivity;
		icons = mainbaseicons;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The row count comes from titles alone, so icons needs at least as many entries.
		return titles.length;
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
		SettingViewHolder holder = new SettingViewHolder(this);
		// A new row is inflated on every call and convertView is not used.
		View rowView = inflater.inflate(R.layout.setting_list, null);
		holder.title = (TextView) rowView.findViewById(R.id.textView1);
		holder.icon = (ImageView) rowView.findViewById(R.id.imageView1);
		holder.title.setText(titles[position]);
		holder.icon.setImageResource(icons[position]);

		return rowView;
	}

}
