/*
 * Feeds a grid of color swatches from an array of color strings, one cell per entry. Each cell is
 * freshly inflated, sized to 40 by 40 dp, given a holder as its tag, and filled with a tinted
 * swatch drawable in that entry's color.
 */
package com.jalnelia.colorpicker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnelia.chat.R;

public class ColorAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	String[] colors;
	private Context context;

	public ColorAdapter(Context context, String[] colors) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.colors = colors;
	}

	/**
	 * Converts density-independent pixels to pixels and truncates the result; at density 2.0, 40
	 * dp gives 80 px.
	 */
	public int dpToPx(Resources res, int dp) {
		DisplayMetrics displayMetrics = res.getDisplayMetrics();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, displayMetrics);
		return px;
	}

	@Override
	public int getCount() {
		return colors.length;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		
		try {
			// A new view is inflated for every cell, so a recycled convertView is replaced rather
			// than reused.
			view = inflater.inflate(R.layout.grid_item, null);
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
			// If the layout resource is missing, the recycled view is returned instead, and it may
			// be null.
			return view;
		}
		
		try {
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					dpToPx(context.getResources(), 40),
					dpToPx(context.getResources(), 40));
			view.setLayoutParams(params);
			final ColorViewHolder holder = new ColorViewHolder(this);
			holder.swatch = (ImageView) view.findViewById(R.id.imageView1);
			view.setTag(holder);
			holder.swatch.setAdjustViewBounds(true);
			Drawable[] layers = { (context.getResources()
					.getDrawable(R.drawable.calendar_color_picker_swatch)) };
			Drawable colorSwatch = new ColorTintDrawable(layers,
					Color.parseColor(colors[position]));
			holder.swatch.setImageDrawable(colorSwatch);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return view;
	}

}
