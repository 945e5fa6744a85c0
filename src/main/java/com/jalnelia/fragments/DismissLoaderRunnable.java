package com.jalnelia.fragments;

/**
 * The Class DismissLoaderRunnable.
 */
class DismissLoaderRunnable implements Runnable {

	/** The fragment. */
	final PrivateTweetFragment fragment;

	/** The final temp title. */
	private final String finalTempTitle;

	/**
	 * Instantiates a new dismiss loader runnable.
	 *
	 * @param privateTweetFragment the privateTweetFragment
	 * @param finalTempTitle the final temp title
	 */
	DismissLoaderRunnable(final PrivateTweetFragment privateTweetFragment, final String finalTempTitle) {
		this.fragment = privateTweetFragment;
		this.finalTempTitle = finalTempTitle;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// progressDialog must be set; the isShowing check skips an already closed loader.
		if (this.fragment.progressDialog.isShowing()) {
			this.fragment.progressDialog.dismiss();
		}
		// The popup is shown whether or not the loader was still up.
		this.fragment.showRefreshPopup(this.finalTempTitle);
	}
}
