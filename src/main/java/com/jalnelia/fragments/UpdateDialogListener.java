/*
 * Dialog button handler for the update notice prompt; it ignores which button fired and calls the
 * notice fragment's openPlayStore.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class UpdateDialogListener implements  
OnClickListener {
	final UpdateNoticeFragment fragment;
	UpdateDialogListener(UpdateNoticeFragment fragment){
		this.fragment=fragment;
	}
           @Override
           public void onClick(DialogInterface dialog, int which) {
        	   fragment.openPlayStore();
          }
}
