/*
 * Handler for the "EDIT MESSAGE" button of the message options dialog. It passes the tapped
 * message's sender, text and list position, converted to a string, to the fragment's
 * showEditDialog.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class EditMessageListener implements DialogInterface.OnClickListener {
    final MessageItemClickListener outer;
    
    private final String sender;
    private final String text;
    private final int position;

    EditMessageListener(MessageItemClickListener outer, String sender, String text, int position)
    {
        super();
        this.outer = outer;
        this.sender = sender;
        this.text = text;
        this.position = position;
    }

    public void onClick(DialogInterface dialoginterface, int which)
    {
        outer.fragment.showEditDialog(sender, text, String.valueOf(position));
    }
}
