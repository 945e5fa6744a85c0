/*
 * Opens a cancellable ColorPickerDialogFragment through the fragment's FragmentManager under the
 * tag fragment_name, so the user can close it with back or an outside tap.
 */
package com.jalnelia.fragments;

import android.app.FragmentManager;
import android.view.View;

import com.jalnelia.colorpicker.ColorPickerDialogFragment;

class OpenDialogListener implements View.OnClickListener {
    final PrivateTweetFragment fragment;

    OpenDialogListener(PrivateTweetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = fragment.getFragmentManager();
        ColorPickerDialogFragment colorPickerDialogFragment =  new ColorPickerDialogFragment();
        colorPickerDialogFragment.setCancelable(true);
        // A new dialog instance is created and shown on each click.
        colorPickerDialogFragment.show(fm ,"fragment_name");
    }
}
