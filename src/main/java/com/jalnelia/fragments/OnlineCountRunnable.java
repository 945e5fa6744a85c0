package com.jalnelia.fragments;

import android.text.Html;

/**
 * The Class OnlineCountRunnable.
 */
class OnlineCountRunnable implements Runnable {

	/** The tempTitle. */
	private final String tempTitle;

	/** The fragment. */
	final PrivateTweetFragment fragment;

	/**
	 * Instantiates a new online count runnable.
	 *
	 * @param privateTweetFragment the private tweet fragment
	 * @param temptitle the temptitle
	 */
	OnlineCountRunnable(final PrivateTweetFragment privateTweetFragment,
			final String temptitle) {
		this.fragment = privateTweetFragment;
		this.tempTitle = temptitle;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Removes this user's "userId-" entry. E.g. userId "me" and "a-me-b-" give "a-b-", counted
		// as 2.
		String data = ("-"+tempTitle).replace("-"+fragment.userId+"-", "-").substring(1);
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
