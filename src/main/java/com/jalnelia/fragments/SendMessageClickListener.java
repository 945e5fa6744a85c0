/*
 * Send-button handler for the group chat. It hides the keyboard, rejects a blank message, checks
 * for an available and connected network, and runs isClean on the text. Only after all of these
 * does it send a session message built from the input. The input field is cleared at the end of
 * every branch.
 */
package com.jalnelia.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

class SendMessageClickListener
        implements android.view.View.OnClickListener
{
    final GroupChatFragment fragment;

    SendMessageClickListener(GroupChatFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.hideKeyboard();
        String text = fragment.messageInput.getText().toString().trim();
        if (text.equals(""))
        {
            Toast.makeText(fragment, "Please Enter Valid message", Toast.LENGTH_SHORT).show();
        }
        else
        {
            ConnectivityManager manager = (ConnectivityManager)fragment.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, so the null test must
            // come first to avoid calling methods on null.
            if (manager.getActiveNetworkInfo() == null || !manager.getActiveNetworkInfo().isAvailable() || !manager.getActiveNetworkInfo().isConnected())
            {
                Toast.makeText(fragment, "No network available.Please check your internet Connection", Toast.LENGTH_SHORT).show();
            }
            else
            if (fragment.isClean(text))
            {
                // The message is built from the untrimmed input text, while the blank and isClean
                // checks used the trimmed copy.
                fragment.sendMessage(fragment.messageHelper.buildSessionMessage(fragment.messageInput.getText().toString()));
            }
            else
            {
                fragment.showAlert("Please do not use unwanted contents.");
                fragment.messageInput.setText("");
            }
        }
        // This runs after all branches, so rejected or unsent text is discarded along with sent
        // messages.
        fragment.messageInput.setText("");
    }
}
