/*
 * Dialog choice that opens the picker over external MediaStore images for AccountMYFragment, so
 * the chosen image comes back to that fragment's onActivityResult under request code 12.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class GalleryOptionListener implements DialogInterface.OnClickListener {
    final AccountMYFragment fragment;

    GalleryOptionListener(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // request 12 resolves the picked image through the MediaStore DATA column
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, 12);
    }
}
