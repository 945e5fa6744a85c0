/*
 * On click, hides the soft keyboard first and then calls showTermPopup on the fragment.
 */
package com.jalnelia.fragments;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final PrivateTweetFragment fragment;

    RefreshClickListener2(PrivateTweetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        fragment.showTermPopup();
    }
}
