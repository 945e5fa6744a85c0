/*
 * Handles the Load More Messages header. It steps storedCount back by 30, fetches messages from
 * chatRepository for that count and inserts them ahead of the messages already shown, then removes
 * the header.
 */
package com.jalnelia.fragments;

import android.view.View;

import com.jalnelia.model.DetailedItem;

import java.util.ArrayList;
import java.util.List;

class LoadMoreClickListener implements View.OnClickListener {
    final LoadMoreScrollListener listener;

    LoadMoreClickListener(LoadMoreScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        List<DetailedItem> initialList = new ArrayList<DetailedItem>();
        // storedCount only drops while it is above 30, so 75 becomes 45; at 30 or less it stays
        // the same, and the same count is fetched.
        if (listener.fragment.storedCount > 30) {
            listener.fragment.storedCount = listener.fragment.storedCount - 30;
        }
        initialList = listener.fragment.chatRepository.getMessages(listener.fragment.storedCount);
        int length = initialList.size() - 1;
        for (int i = 0; i < length; i++) {
            boolean isUserMessage = listener.fragment.userId.equalsIgnoreCase(initialList.get(i).getTitle()) ? true : false;
            com.jalnelia.chatmessage.ChatMessage2 chatMessage = new com.jalnelia.chatmessage.ChatMessage2(initialList.get(i).getTitle(), initialList.get(i).getSubtitle(), initialList.get(i).getDetail(), isUserMessage);
            // Inserting at index i keeps the fetched order, ahead of the messages already in the
            // list.
            listener.fragment.messages.add(i, chatMessage);
        }
        listener.fragment.messageList.setSelectionFromTop(0, 1);
        listener.fragment.messageAdapter.notifyDataSetChanged();
        listener.fragment.messageList.removeHeaderView(listener.fragment.headerButton);
    }
}
