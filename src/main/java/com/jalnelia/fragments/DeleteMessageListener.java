/*
 * Handler for the "DELETE" button of the message options dialog. It forwards the tapped message's
 * sender, text and list position to the fragment's showDeleteDialog, converting the position to a
 * string.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class DeleteMessageListener implements DialogInterface.OnClickListener {
    final MessageItemClickListener outer;
    private final String sender;
    private final String text;
    private final int position;
    DeleteMessageListener(MessageItemClickListener outer, String sender, String text, int position)
    {
        super();
        this.outer = outer;
        this.sender = sender;
        this.text = text;
        this.position = position;
    }

    public void onClick(DialogInterface dialoginterface, int which)
    {
        // The fragment is reached through the owning MessageItemClickListener rather than held
        // directly.
        outer.fragment.showDeleteDialog(sender, text, String.valueOf(position));
    }
}
