/*
 * Appends one chat message to the group chat fragment's message list and refreshes its adapter,
 * packaged as a Runnable so the update can be posted to run later.
 */
package com.jalnelia.fragments;

import com.jalnelia.chatmessage.ChatMessage;

class AddMessageRunnable
        implements Runnable
{
    private final ChatMessage message;
    final GroupChatFragment fragment;

    AddMessageRunnable(GroupChatFragment fragment, ChatMessage message)
    {
        super();
        this.fragment = fragment;
        this.message = message;
    }

    public void run()
    {
        // The add must come before notifyDataSetChanged so the adapter redraws with the new item
        // already in the list.
        fragment.messages.add(message);
        fragment.messageAdapter.notifyDataSetChanged();
    }
}
