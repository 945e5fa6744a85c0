/*
 * Dialog button handler that starts DeletePostTask for the stored post time and row position when
 * the network is up, and otherwise shows an offline toast.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class PostDeleteConfirmListener implements DialogInterface.OnClickListener {
    final AccountMYFragment fragment;
    private final String postTime;
    private final int position;

    PostDeleteConfirmListener(AccountMYFragment fragment, String postTime, int position) {
        this.fragment = fragment;
        this.postTime = postTime;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (fragment.isNetworkAvailable()) {
            // Passing a String[] here is what lets DeletePostTask cast its arguments to String[].
            new DeletePostTask(fragment, postTime, position).execute(new String[0]);
        } else {
            fragment.showToast("No Internet Connection available");
        }
    }

}
