/*
 * Confirm-button handler for deleting a chat message. After hiding the keyboard, it starts a
 * ForumMessageEditTask with action "delete" when the sender matches the current user name,
 * ignoring case, and the network is available. Otherwise it shows a toast.
 */
package com.jalnelia.fragments;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener{

    /**
     * The position arrives as a string from showDeleteDialog and is forwarded unchanged to the
     * edit task.
     */
    private final String sender, text, position;

    DeleteConfirmListener(GroupChatFragment groupChatFragment, String sender, String text, String position) {
        this.fragment = groupChatFragment;
        this.sender = sender;
        this.text = text;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.hideKeyboard();
        if (sender.equalsIgnoreCase(fragment.userName)) {
            if (fragment.isNetworkAvailable()) {
                // The last argument, the old text, is empty for deletes, while edits pass the
                // previous text here.
                new ForumMessageEditTask(fragment, sender, text, position, "delete", "").execute(new String[0]);
            } else {
                fragment.showToast("Please check your internet connection");
            }
            return;
        }
        fragment.showToast("You don't have access to delete other's message");
        return;
    }

    final GroupChatFragment fragment;
}
