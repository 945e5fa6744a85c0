/*
 * Toggles a do-not-disturb flag stored under disturbKey in the fragment's preferences and colors
 * the button to match: blue when the flag is set to disturb, black when it is cleared.
 */
package com.jalnelia.fragments;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

class DisturbToggleListener implements View.OnClickListener {
    final PrivateTweetFragment fragment;

    DisturbToggleListener(PrivateTweetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A missing key reads as empty, so the first click turns the flag on; the comparison
        // ignores case.
        if (fragment.prefs.getString("disturbKey", "").equalsIgnoreCase("disturb")) {
            fragment.doNotChatButton.setTextColor(Color.BLACK);
            SharedPreferences.Editor prefsEditor = fragment.prefs.edit();
            prefsEditor.putString("disturbKey", "");
            prefsEditor.commit();
        } else {
            fragment.doNotChatButton.setTextColor(Color.BLUE);
            SharedPreferences.Editor prefsEditor = fragment.prefs.edit();
            prefsEditor.putString("disturbKey", "disturb");
            prefsEditor.commit();
        }
    }
}
