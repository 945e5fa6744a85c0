/*
 * Decides whether an incoming chat request is shown. The sender is looked up, ignoring case, in
 * the blocked-user store, and the request dialog opens only for an unblocked sender while the
 * "disturbKey" preference is empty or absent.
 */
package com.jalnelia.fragments;

import java.util.List;

import com.jalnelia.model.LabelledItem;

class AutoConnectRunnable implements Runnable {
	private final String name;
	private final String msg;
	private final String type;
	final PrivateTweetFragment fragment;

	AutoConnectRunnable(PrivateTweetFragment privateChatScreen, final String replyTo,
			final String chatMsg, final String typ) {
		this.fragment = privateChatScreen;
		this.name = replyTo;
		this.msg = chatMsg;
		this.type = typ;
	}

	@Override
	public void run() {
		List<LabelledItem> blockedUsers = this.fragment.blockedStore.getBlockedUsers();
		boolean isBlockedUser = false;

		if (blockedUsers.size() > 0) {
			// check whether the sender is blocked
			for (int i = 0; i < blockedUsers.size(); i++) {
				// The loop has no break, so it keeps scanning after a match; with blocked users
				// ["Ann"] and sender "ann", the flag becomes true and nothing is shown.
				if (name.equalsIgnoreCase(blockedUsers.get(i).
						getTitle())) {
					isBlockedUser = true;
				}
			}

			if (isBlockedUser) {
				// nothing
			} else {
				if(this.fragment.prefs.getString("disturbKey","").equalsIgnoreCase("")) {
					this.fragment.showChatRequest(this.msg,
							this.type,this.name);
				}
			}

		} else {
			// An empty blocked list skips the scan but still applies the same "disturbKey" check.
			if(this.fragment.prefs.getString("disturbKey","").equalsIgnoreCase("")) {
				this.fragment.showChatRequest(this.msg,
						this.type,this.name);
			}
		}
	}
}
