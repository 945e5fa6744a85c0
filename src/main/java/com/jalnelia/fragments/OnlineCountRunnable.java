package com.jalnelia.fragments;

import android.text.Html;

/**
 * The Class OnlineCountRunnable.
 */
class OnlineCountRunnable implements Runnable {

	/** The user list. */
	private final String userList;

	/** The fragment. */
	final PrivateTweetFragment fragment;

	/**
	 * Instantiates a new online count runnable.
	 *
	 * @param privateTweetFragment the private tweet fragment
	 * @param userList the user list
	 */
	OnlineCountRunnable(final PrivateTweetFragment privateTweetFragment,
			final String userList) {
		this.fragment = privateTweetFragment;
		this.userList = userList;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Removes this user's "userId-" entry. E.g. userId "me" and "a-me-b-" give "a-b-", counted
		// as 2.
		String data = ("-"+userList).replace("-"+fragment.userId+"-", "-").substring(1);
		// With nothing left, no other users are online and 0 is shown.
		if (data.trim().equalsIgnoreCase("")) {
			this.fragment.onlineCountView.setText(Html.fromHtml("Online Users"+ " ( "
					+ "<font color='#DF0101'>" + "0"+ "</font>"
					+" )"));


		}else{
			// split drops trailing empty strings, so a trailing dash does not add to the count.
			int onlineSize = data.split("-").length;
			String text = "Online Users"+" ( "+ "<font color='#DF0101'>"
					+ onlineSize
					+ "</font>"+" )";

			this.fragment.onlineCountView.setText(Html.fromHtml(text));
		}
	}
}
