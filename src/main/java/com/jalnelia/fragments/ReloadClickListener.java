/*
 * Click handler that asks the group chat fragment to reload, whichever view was clicked.
 */
package com.jalnelia.fragments;

import android.view.View;

class ReloadClickListener
        implements android.view.View.OnClickListener
{
    final GroupChatFragment fragment;

    ReloadClickListener(GroupChatFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.reload();
    }
}
