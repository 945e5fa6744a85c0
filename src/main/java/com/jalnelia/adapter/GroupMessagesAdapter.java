/*
 * Adapter for a group chat that renders each ChatMessage as a bubble. Messages where isSelf is
 * true use the right-hand layout and all others use the left-hand layout. Each row shows the
 * message text and the sender's name.
 */
package com.jalnelia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnelia.chat.R;
import com.jalnelia.chatmessage.ChatMessage;

import java.util.List;

public class GroupMessagesAdapter extends BaseAdapter {
    private Context context;
    private List messages;

    public GroupMessagesAdapter(Context context, List messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    @SuppressLint({"InflateParams", "DefaultLocale"})
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every element must be a ChatMessage; any other type throws ClassCastException here.
        ChatMessage m = (ChatMessage) this.messages.get(position);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call, so a recycled convertView never has to be checked
        // for which side's layout it came from.
        View rowView = ((ChatMessage) this.messages.get(position)).isSelf() ? inflater.inflate(R.layout.list_item_message_right, null) : inflater.inflate(R.layout.list_item_message_left, null);
        TextView lblFrom = (TextView) rowView.findViewById(R.id.lblMsgFrom);
        ((TextView) rowView.findViewById(R.id.txtMsg)).setText(m.getMessage());
        lblFrom.setText(m.getFromName());
        return rowView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int location) {
        // Unlike the other adapters here, this returns the message object itself.
        return this.messages.get(location);
    }
}
