/*
 * Confirm-button handler for editing a chat message. It reads the edited text from the dialog's
 * input field and, when the network is available, starts a ForumMessageEditTask with action "edit"
 * that carries the new text, the position and the old text. Otherwise it shows a toast.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

class EditConfirmListener implements DialogInterface.OnClickListener{

    private final EditText input;
    private final String sender, position, oldText;

    EditConfirmListener(GroupChatFragment groupChatFragment, EditText input, String sender, String position, String oldText) {
        this.fragment = groupChatFragment;
        this.input = input;
        this.sender = sender;
        this.position = position;
        this.oldText = oldText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.hideKeyboard();
        // Trimming drops leading and trailing whitespace, so an all-blank edit is passed on as an
        // empty string; no sender check is made here, because MessageItemClickListener only offers
        // editing for the user's own messages.
        String newText = input.getText().toString().trim();
        if (fragment.isNetworkAvailable()) {
            new ForumMessageEditTask(fragment, sender, newText, position, "edit", oldText).execute(new String[0]);
        } else {
            fragment.showToast("Please check your internet connection");
        }
    }

    final GroupChatFragment fragment;

}
