/*
 * Validates the registration form when submit is clicked and, if every check passes, starts a
 * RegisterTask with the form values, the chosen gender and the encoded photo. Checks run in a
 * fixed order and stop at the first failure: network, non-empty user ID, matching passwords, then
 * isClean on the ID. Each failure is reported through a toast or a field error.
 */
package com.jalnelia.fragments;

import android.view.View;

class RegistrationSubmitListener
        implements android.view.View.OnClickListener
{
    final CommonOnlineRegistration registration;

    RegistrationSubmitListener(CommonOnlineRegistration registration)
    {
        super();
        this.registration = registration;
    }

    public void onClick(View view)
    {
        // Clears any earlier error on the user ID field, so a new click starts without the old
        // message.
        registration.userIdField.setError(null);
        // Spaces are removed from anywhere in the user ID, not only the ends, so "ann lee" becomes
        // "annlee". The other fields are trimmed, and country is taken as typed.
        String userId = registration.userIdField.getText().toString().replace(" ", "");
        String firstName = registration.firstNameField.getText().toString().trim();
        String password = registration.passwordField.getText().toString().trim();
        String confirmPassword = registration.confirmPasswordField.getText().toString().trim();
        String lastName = registration.lastNameField.getText().toString().trim();
        String email = registration.mailField.getText().toString().trim();
        String country = registration.countryField.getText().toString();
        if (registration.isOnline())
        {
            // An ID made only of spaces is already empty at this point, so it is rejected here.
            if (!userId.equalsIgnoreCase(""))
            {
                // Passwords are compared after trimming and case-sensitively, so "abc " matches
                // "abc" but "Abc" does not.
                if (password.equals(confirmPassword))
                {
                    if (registration.isClean(userId))
                    {
                        // The cleaned ID is stored on the registration before the task starts.
                        registration.userId = userId;
                        (new RegisterTask(registration, userId, password, firstName, lastName, email, registration.gender, country, registration.encodedPhoto)).execute(new String[0]);
                        return;
                    } else
                    {
                        registration.userIdField.setError("User ID is not valid.Characters only allowed. Please try with other name");
                        return;
                    }
                } else
                {
                    registration.passwordField.setError("password not matched");
                    return;
                }
            } else
            {
                registration.showToast("UserID Should not be empty");
                return;
            }
        } else
        {
            registration.showToast("No Internet Connection. Please try after sometime");
            return;
        }
    }
}
