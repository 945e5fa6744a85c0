/*
 * Sends the typed chat message to the chosen person over the fragment's socket and adds it to the
 * local conversation. The checks run in a fixed order: network first, then a recipient selected in
 * localName, then non-empty text.
 */
package com.jalnelia.fragments;

import android.view.View;
import android.widget.Toast;

class SendMessageListener implements View.OnClickListener {
    final PrivateTweetFragment fragment;


    SendMessageListener(PrivateTweetFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        String message = fragment.messageInput.getText().toString().trim();
        fragment.messageInput.setFocusable(true);
        if (fragment.isNetworkAvailable()) {
            // With no recipient chosen, the conversation is cleared and the input is discarded.
            if (fragment.localName.equalsIgnoreCase("")) {
                fragment.messages.clear();
                fragment.messageAdapter.notifyDataSetChanged();
                Toast.makeText(fragment, "Tap Online Users & Choose the person", Toast.LENGTH_SHORT).show();
                fragment.messageInput.setText("");
                return;
            }
            if (message.equals("")) {
                Toast.makeText(fragment, "Please Enter Valid message", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (!fragment.localName.equalsIgnoreCase("")) {
                    // The untrimmed input goes into the message; the trimmed copy is used only for
                    // the emptiness check.
                    String chatText = fragment.messageBuilder.buildChatMessage(fragment.localName, fragment.userId, fragment.messageInput.getText().toString());
                    fragment.sendToSocket(chatText);
                    // The same text that was sent to the socket is passed to handleIncomingChat,
                    // so the outgoing message also goes through the incoming-chat path on this
                    // device.
                    fragment.handleIncomingChat(chatText);
                    fragment.messageInput.setText("");
                } else {
                    Toast.makeText(fragment, "Tap Online Users & Choose the person", Toast.LENGTH_SHORT).show();
                    fragment.messageInput.setText("");
                }
            }
        } else {
            fragment.showToast("No Internet Connection available. Please Check the Network Connection");
        }


    }


}
