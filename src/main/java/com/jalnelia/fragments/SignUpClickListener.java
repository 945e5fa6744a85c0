/*
 * Click handler on the registration screen that calls showImageSourceDialog, whichever view was
 * clicked.
 */
package com.jalnelia.fragments;

import android.view.View;

class SignUpClickListener
        implements android.view.View.OnClickListener
{
    final CommonOnlineRegistration registration;

    SignUpClickListener(CommonOnlineRegistration registration)
    {
        super();
        this.registration = registration;
    }

    public void onClick(View view)
    {
        registration.showImageSourceDialog();
    }
}
