/*
 * Shows the registered users popup only after fragment.registeredUsers has been filled; while it
 * is still null, a connection-failed toast is shown instead.
 */
package com.jalnelia.fragments;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final AccountMYFragment fragment;

    RetryClickListener2(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.registeredUsers != null) {
            fragment.showRegisteredUsersPopup();
        } else {
            fragment.showToast("Connection failed with server.Check network and try later");
        }
    }
}
