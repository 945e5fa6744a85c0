/*
 * Click listener that closes the AccountMYFragment it was given by calling its finish().
 */
package com.jalnelia.fragments;

import android.view.View;

class AccountCloseListener implements View.OnClickListener{
	
	final AccountMYFragment account;
	
	AccountCloseListener(AccountMYFragment ref){
		account = ref;
	}
	
	@Override
	public void onClick(View v) {
		account.finish();
	}
}
