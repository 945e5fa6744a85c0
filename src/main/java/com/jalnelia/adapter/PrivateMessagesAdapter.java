/*
 * Adapter for private chat messages that renders each ChatMessage2 as a bubble on the right when
 * isSelf is true and on the left otherwise. Each row shows the text, the sender name and the time.
 * It inflates a fresh row per call and returns the message object from getItem.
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
import com.jalnelia.chatmessage.ChatMessage2;

import java.util.List;

public class PrivateMessagesAdapter extends BaseAdapter {
    private Context context;
    private List messages;

    public PrivateMessagesAdapter(Context context, List messages) {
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
        // Every element must be a ChatMessage2, or this cast throws ClassCastException.
        ChatMessage2 m = (ChatMessage2) this.messages.get(position);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The two private layouts must both contain lblMsgFrom, txtMsg and txtTime, because all
        // three are looked up with no null check.
        View rowView = ((ChatMessage2) this.messages.get(position)).isSelf() ? inflater.inflate(R.layout.list_item_message_right_private, null) : inflater.inflate(R.layout.list_item_message_left_private, null);
        TextView lblFrom = (TextView) rowView.findViewById(R.id.lblMsgFrom);
        TextView txtMsg = (TextView) rowView.findViewById(R.id.txtMsg);
        TextView txtTime = (TextView) rowView.findViewById(R.id.txtTime);
        txtMsg.setText(m.getMessage());
        lblFrom.setText(m.getFromName());
        txtTime.setText(m.getTime());
        return rowView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int location) {
        return this.messages.get(location);
    }
}
