/*
 * Forwards every click on its view to the fragment's showPhotoChooser method.
 */
package com.jalnelia.fragments;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final AccountMYFragment fragment;

    ToggleClickListener(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPhotoChooser();
    }
}
