/*
 * Builds grid cells from parallel label and icon-resource arrays, inflating grid_offline fresh for
 * every position.
 */
package com.jalnelia.gridadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnelia.chat.R;

/**
 * Silences lint's warning about inflating in getView without reusing convertView.
 */
@SuppressLint("ViewHolder")
public class GridAdapter  extends BaseAdapter{
	private Context context;
	private final String[] labels;
	private final int[] icons;
	/**
	 * Overwritten on each getView call, so they point at the last cell built.
	 */
	TextView label;
	ImageView iconView;
	
	public GridAdapter(Context context,String[] labels,int[] icons){
		this.context=context;
		this.labels=labels;
		this.icons=icons;
	}
	
	@Override
	public int getCount() {
		// The cell count comes from labels, so icons must be at least as long.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View grid=inflator.inflate(R.layout.grid_offline, parent,false);
		label=(TextView)grid.findViewById(R.id.txt_grid);
		iconView=(ImageView)grid.findViewById(R.id.imageView);
		label.setText(labels[position]);
		iconView.setImageResource(icons[position]);
		
		return grid;
	}

}
