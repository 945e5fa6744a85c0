/*
 * Handles taps on chat list rows by reading the sender and text shown in the tapped row, both
 * trimmed. If the sender matches the fragment's user name, ignoring case, it opens a cancelable
 * dialog. Its "EDIT MESSAGE" and "DELETE" buttons pass the sender, text and adapter position to
 * EditMessageListener and DeleteMessageListener. Messages from other senders get a toast instead.
 */
package com.jalnelia.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnelia.chat.R;

class MessageItemClickListener
        implements android.widget.AdapterView.OnItemClickListener
{
    final GroupChatFragment fragment;

    MessageItemClickListener(GroupChatFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        String sender = ((TextView)view.findViewById(R.id.lblMsgFrom)).getText().toString().trim();
        String text = ((TextView)view.findViewById(R.id.txtMsg)).getText().toString().trim();
        if (sender.equalsIgnoreCase(fragment.userName))
        {
            // The fragment is passed to AlertDialog.Builder as its Context, so GroupChatFragment
            // must be a Context such as an Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment);
            builder.setCancelable(true);
            builder.setPositiveButton("EDIT MESSAGE", new EditMessageListener(this, sender, text, position));
            builder.setNegativeButton("DELETE", new DeleteMessageListener(this, sender, text, position));
            builder.show();
            return;
        } else
        {
            fragment.showToast("You don't have access to delete other's message");
            return;
        }
    }

}
