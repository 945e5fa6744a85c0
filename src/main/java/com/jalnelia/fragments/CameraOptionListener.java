/*
 * Dialog choice that starts the device camera for AccountMYFragment, asking it to store the photo
 * at the Uri from the fragment's createImageUri and to report back to that fragment under request
 * code 11.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class CameraOptionListener implements DialogInterface.OnClickListener {
    final AccountMYFragment fragment;

    CameraOptionListener(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // the camera writes into the file of createImageUri(); request 11 reads it back
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.createImageUri());
        fragment.startActivityForResult(intent, 11);
    }
}
