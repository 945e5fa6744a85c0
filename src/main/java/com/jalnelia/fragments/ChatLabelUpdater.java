/*
 * Runnable that sets the group chat fragment's chat label to the text captured when it was
 * constructed.
 */
package com.jalnelia.fragments;

class ChatLabelUpdater
        implements Runnable
{
    final GroupChatFragment fragment;
    private final String text;

    ChatLabelUpdater(GroupChatFragment fragment, String text)
    {
        super();
        this.fragment = fragment;
        this.text = text;
    }

    public void run()
    {
        fragment.chatLabel.setText(text);
    }
}
