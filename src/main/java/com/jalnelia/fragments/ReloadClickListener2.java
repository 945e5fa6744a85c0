/*
 * Forwards every click on its view to the fragment's startVoiceInput method.
 */
package com.jalnelia.fragments;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
    final PrivateTweetFragment fragment;

    ReloadClickListener2(PrivateTweetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startVoiceInput();
    }
}
