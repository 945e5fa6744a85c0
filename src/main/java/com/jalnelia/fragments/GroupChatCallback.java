/*
 * Routes connection events to the group chat fragment. Text payloads go straight to handleMessage,
 * and byte payloads go there after bytesToString. A close with code and reason clears the saved
 * session id before onConnectionLost, while an exception calls onConnectionLost and keeps the
 * session id.
 */
package com.jalnelia.fragments;

class GroupChatCallback
        implements com.a.a.h
{
    final GroupChatFragment fragment;

    GroupChatCallback(GroupChatFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void a()
    {
    }

    public void a(int code, String reason)
    {
        fragment.messageHelper.saveSessionId(null);
        fragment.onConnectionLost();
    }

    public void a(Exception exception)
    {
        fragment.onConnectionLost();
    }

    public void a(String message)
    {
        fragment.handleMessage(message);
    }

    public void a(byte data[])
    {
        fragment.handleMessage(GroupChatFragment.bytesToString(data));
    }
}
