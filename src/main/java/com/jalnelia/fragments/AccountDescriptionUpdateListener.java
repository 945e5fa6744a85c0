/*
 * Dialog button handler that ignores which button was pressed and sends the user to the fragment's
 * store listing via openPlayStore.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class AccountDescriptionUpdateListener implements  
OnClickListener {
	final AccountDescriptionFragment fragment;
	AccountDescriptionUpdateListener(AccountDescriptionFragment fragment){
		this.fragment=fragment;
	}
           @Override
           public void onClick(DialogInterface dialog, int which) {
        	   fragment.openPlayStore();
          }
}
