/*
 * Dialog button handler for the menu's update prompt. Whichever button is reported, it calls the
 * menu fragment's openPlayStore.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class MainMenuUpdateDialogListener implements  
OnClickListener {
	final MainMenuFragment fragment;
	MainMenuUpdateDialogListener(MainMenuFragment fragment){
		this.fragment=fragment;
	}
           @Override
           public void onClick(DialogInterface dialog, int which) {
        	   fragment.openPlayStore();
          }
}
