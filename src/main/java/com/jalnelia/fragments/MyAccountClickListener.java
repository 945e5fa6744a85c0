/*
 * Click handler that opens the friend request popup of AccountMYFragment, whichever view was
 * clicked.
 */
package com.jalnelia.fragments;

import android.view.View;

class MyAccountClickListener
        implements android.view.View.OnClickListener
{
    final AccountMYFragment fragment;

    MyAccountClickListener(AccountMYFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.showFriendRequestPopup();
    }
}
