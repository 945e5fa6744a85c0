/*
 * Applies the tapped swatch: the grid position indexes the picker's color array, that string is
 * passed to PrivateTweetFragment.setListBackground, and the picker closes.
 */
package com.jalnelia.colorpicker;

import android.view.View;
import android.widget.AdapterView;

import com.jalnelia.fragments.PrivateTweetFragment;

class ColorItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final ColorPickerDialogFragment picker;
	
	ColorItemClickListener(ColorPickerDialogFragment a){
		this.picker = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// If anything throws, the trace is printed and the dialog stays open, because dismiss runs
		// last.
		try{
		String hexColor = picker.colors[position];
			PrivateTweetFragment.setListBackground(hexColor);
			picker.dialog.dismiss();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
