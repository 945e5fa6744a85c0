package com.jalnelia.fragments;

/**
 * The Class FilterRefreshRunnable.
 */
class FilterRefreshRunnable implements Runnable {

	/** The filter watcher. */
	final UserFilterWatcher filter;

	/**
	 * Instantiates a new filter refresh runnable.
	 *
	 * @param userFilterWatcher the user filter watcher
	 */
	FilterRefreshRunnable(final UserFilterWatcher userFilterWatcher) {
		this.filter = userFilterWatcher;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {

		// Reads pendingUsers as the watcher filled it for the current keystroke.
		final String[] filtered = (String[]) this.filter.fragment.pendingUsers
				.toArray(new String[this.filter.fragment.pendingUsers.size()]);
	}
}
