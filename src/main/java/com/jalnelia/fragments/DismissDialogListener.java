/*
 * Dialog button handler that dismisses the dialog it belongs to, whichever button triggered it.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{

    final GroupChatFragment fragment;

    DismissDialogListener(GroupChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
