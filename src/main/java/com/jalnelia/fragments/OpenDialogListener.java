package com.jalnelia.fragments;

import android.view.View;

import com.jalnelia.colorpicker.ColorPickerDialogFragment;

class OpenDialogListener implements View.OnClickListener {
    final PrivateTweetFragment fragment;

    OpenDialogListener(PrivateTweetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        android.support.v4.a.ad fm = fragment.f();
        ColorPickerDialogFragment colorPickerDialogFragment =  new ColorPickerDialogFragment();
        colorPickerDialogFragment.c(true);
        colorPickerDialogFragment.a(fm ,"fragment_name");
    }
}
