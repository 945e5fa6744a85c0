/*
 * Keeps the registration screen's two gender buttons in step with the radio group. On each change
 * it gives the chosen button its selected drawable and the other its plain one. It also records
 * "Male" or "Female" in the registration's gender field, which RegistrationSubmitListener later
 * sends.
 */
package com.jalnelia.fragments;

import android.widget.RadioGroup;

import com.jalnelia.chat.R;

class GenderCheckedListener
        implements android.widget.RadioGroup.OnCheckedChangeListener
{
    final CommonOnlineRegistration registration;

    GenderCheckedListener(CommonOnlineRegistration registration)
    {
        super();
        this.registration = registration;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Any other checked id leaves both backgrounds and the gender field unchanged.
        if (checkedId == R.id.btn_male)
        {
            registration.maleButton.setBackgroundResource(R.drawable.but_man_sel);
            registration.femaleButton.setBackgroundResource(R.drawable.but_woman);
            registration.gender = "Male";
        }
        if (checkedId == R.id.btn_female)
        {
            registration.maleButton.setBackgroundResource(R.drawable.but_man);
            registration.femaleButton.setBackgroundResource(R.drawable.but_woman_sel);
            registration.gender = "Female";
        }
    }
}
