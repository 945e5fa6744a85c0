/*
 * Runs after the two-second delay that RegisterTask posts on success. It dismisses the success
 * dialog, finishes the registration screen and starts LoginFragment as a new activity.
 */
package com.jalnelia.fragments;

import android.content.Intent;

class RegistrationFinisher
        implements Runnable
{

    final RegisterTask task;

    RegistrationFinisher(RegisterTask task)
    {
        super();
        this.task = task;
    }

    public void run()
    {
        task.registration.progressDialog.dismiss();
        task.registration.finish();
        Intent intent = new Intent(task.registration, LoginFragment.class);
        task.registration.startActivity(intent);
    }
}
