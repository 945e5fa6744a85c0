/*
 * Dialog button handler that closes its dialog by cancelling it, so any cancel listener set on
 * that dialog also runs.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final AccountMYFragment fragment;

    DismissDialogListener2(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
