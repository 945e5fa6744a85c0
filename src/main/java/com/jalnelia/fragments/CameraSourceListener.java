/*
 * Dialog choice that starts the device camera for CommonOnlineRegistration, passing the Uri from
 * its createImageUri as the output target, so the photo is written there and the result returns to
 * that screen under request code 11.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class CameraSourceListener
        implements android.content.DialogInterface.OnClickListener
{
    final CommonOnlineRegistration registration;

    CameraSourceListener(CommonOnlineRegistration registration)
    {
        super();
        this.registration = registration;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // the camera writes into the file of createImageUri(); request 11 reads it back
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, registration.createImageUri());
        registration.startActivityForResult(intent, 11);
    }
}
