/*
 * Dialog button handler that cancels the dialog it belongs to, whichever button triggered it.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{

    final GroupChatFragment fragment;

    CancelDialogListener(GroupChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
