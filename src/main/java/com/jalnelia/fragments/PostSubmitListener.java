/*
 * Validates the text in messageStatusEdit and, if a network is available, starts PostUpdateTask
 * with the trimmed text and a timestamp from currentDateTime.
 */
package com.jalnelia.fragments;

import android.view.View;

class PostSubmitListener implements View.OnClickListener {
    final AccountMYFragment fragment;

    PostSubmitListener(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        String status = fragment.messageStatusEdit.getText().toString().trim();
        // Emptiness is checked before the network, so blank input is reported as an invalid post
        // even when offline.
        if (status != null && !status.equals("")) {
            String postTime = fragment.currentDateTime();
            if (fragment.isNetworkAvailable()) {
                new PostUpdateTask(fragment, status, postTime).execute(new String[0]);
            } else {
                fragment.showToast("No Internet Connection available");
            }
        } else {
            fragment.showToast("Please enter the valid Post");
        }
    }
}
