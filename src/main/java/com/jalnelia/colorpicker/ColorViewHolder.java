/*
 * Holds the swatch image of one grid cell, stored as that cell's view tag.
 */
package com.jalnelia.colorpicker;

import android.widget.ImageView;

class ColorViewHolder {

	ImageView swatch;
	final ColorAdapter adapter;
	
	
	

	ColorViewHolder(ColorAdapter a) {
		this.adapter = a;
	}

}
