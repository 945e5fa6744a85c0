/*
 * Dialog button handler that calls the registration screen's openPlayStore, whichever button was
 * pressed.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class RegistrationDialogListener
        implements android.content.DialogInterface.OnClickListener
{
    final CommonOnlineRegistration registration;

    RegistrationDialogListener(CommonOnlineRegistration registration)
    {
        super();
        this.registration = registration;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        registration.openPlayStore();
    }
}
