/*
 * Click handler for the change-password screen that starts the password change only when the
 * activity holds a non-null username; otherwise the click does nothing.
 */
package com.jalnelia.chat;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ChangePasswordClickListener(final ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.username != null) {
			activity.attemptChangePassword();
		}

	}
}
