/*
 * Closes the static popup window held by AccountMYFragment when the bound view is clicked.
 */
package com.jalnelia.fragments;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {
    final AccountMYFragment fragment;

    DismissPopupListener(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccountMYFragment.popupWindow.dismiss();
    }
}
