/*
 * Runnable that shows a long toast with the message captured at construction, using the group chat
 * fragment as the Context.
 */
package com.jalnelia.fragments;

import android.widget.Toast;

class ToastRunnable
        implements Runnable
{
    private final String message;
    final GroupChatFragment fragment;

    ToastRunnable(GroupChatFragment fragment, String message)
    {
        super();
        this.fragment = fragment;
        this.message = message;
    }

    public void run()
    {
        if (this != null)
        {
            Toast.makeText(fragment, message, Toast.LENGTH_LONG).show();
        }
    }
}
