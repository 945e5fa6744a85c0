/*
 * Delayed step of the slow-connection path: it dismisses the progress dialog that
 * SlowConnectionRunnable showed, then finishes the group chat fragment through that runnable's
 * reference.
 */
package com.jalnelia.fragments;

import android.app.ProgressDialog;

class DismissAndFinishRunnable
        implements Runnable
{

    private final ProgressDialog dialog;
    final SlowConnectionRunnable outer;

    DismissAndFinishRunnable(SlowConnectionRunnable outer, ProgressDialog dialog)
    {
        super();
        this.outer = outer;
        this.dialog = dialog;
    }

    public void run()
    {
        dialog.dismiss();
        outer.fragment.finish();
    }
}
