/*
 * Switches the status area into edit mode by hiding statusLayout1 and showing statusLayout, then
 * fills statusEdit with the current status text; StatusSubmitListener switches back.
 */
package com.jalnelia.fragments;

import android.view.View;

class EditToggleListener implements View.OnClickListener {
    final AccountMYFragment fragment;

    EditToggleListener(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.statusLayout1.setVisibility(View.GONE);
        fragment.statusLayout.setVisibility(View.VISIBLE);
        if (fragment.statusText != null && !fragment.statusText.equals("")) {
            fragment.statusEdit.setText(fragment.statusText.getText().toString());
        }
    }
}
