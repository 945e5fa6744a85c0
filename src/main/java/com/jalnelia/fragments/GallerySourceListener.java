/*
 * Dialog choice that opens the picker over external MediaStore images for
 * CommonOnlineRegistration, so the chosen image's Uri comes back to that screen's onActivityResult
 * under request code 12.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class GallerySourceListener
        implements android.content.DialogInterface.OnClickListener
{
    final CommonOnlineRegistration registration;

    GallerySourceListener(CommonOnlineRegistration registration)
    {
        super();
        this.registration = registration;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // request 12 resolves the picked image through the MediaStore DATA column
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        registration.startActivityForResult(intent, 12);
    }
}
