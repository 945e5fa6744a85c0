/*
 * If the group chat's connecting dialog is still showing when this runs, it replaces that dialog
 * with a slow-connection notice. Two seconds later, DismissAndFinishRunnable closes the notice and
 * finishes the fragment. If the connecting dialog is null or no longer showing, nothing happens.
 */
package com.jalnelia.fragments;

import android.app.ProgressDialog;
import android.os.Handler;

class SlowConnectionRunnable
        implements Runnable
{
    final GroupChatFragment fragment;

    SlowConnectionRunnable(GroupChatFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void run()
    {
        if (fragment.connectingDialog != null && fragment.connectingDialog.isShowing())
        {
            fragment.connectingDialog.dismiss();
            ProgressDialog dialog = ProgressDialog.show(fragment, null, "Internet connection is very slow. Please try again after sometime.", true);
            dialog.show();
            (new Handler()).postDelayed(new DismissAndFinishRunnable(this, dialog), 2000L);
        }
    }

}
