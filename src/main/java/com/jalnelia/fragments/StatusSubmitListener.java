/*
 * Leaves status edit mode, then starts UpdateStatusTask with the trimmed statusEdit text if that
 * text is non-empty and the network is up.
 */
package com.jalnelia.fragments;

import android.view.View;

class StatusSubmitListener implements View.OnClickListener {
    final AccountMYFragment fragment;

    StatusSubmitListener(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The layouts switch back before validation, so the editor closes even when the status is
        // rejected.
        fragment.statusLayout.setVisibility(View.GONE);
        fragment.statusLayout1.setVisibility(View.VISIBLE);
        fragment.hideKeyboard();
        String status = fragment.statusEdit.getText().toString().trim();
        if (status != null && !status.equals("")) {
            if (fragment.isNetworkAvailable()) {
                new UpdateStatusTask(fragment, status).execute(new String[0]);
            } else {
                fragment.showToast("No Internet Connection available");
            }
        } else {
            fragment.showToast("Please enter the valid status");
        }
    }
}
