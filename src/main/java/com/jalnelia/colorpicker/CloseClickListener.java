/*
 * Click handler for the picker's close icon; it dismisses the dialog the fragment built in
 * onCreateDialog.
 */
package com.jalnelia.colorpicker;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

	final ColorPickerDialogFragment picker;

	CloseClickListener(ColorPickerDialogFragment a) {
		this.picker = a;
	}

	@Override
	public void onClick(View v) {
		picker.dialog.dismiss();
	}

}
