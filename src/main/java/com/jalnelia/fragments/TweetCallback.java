package com.jalnelia.fragments;

import com.a.a.h;

/**
 * Routes the h callbacks to the fragment; text and binary payloads end in one handler.
 */
class TweetCallback implements h {
	final PrivateTweetFragment fragment;

	/**
	 * Instantiates a new tweet callback.
	 * 
	 * @param tweetFragment the tweet fragment
	 */
	TweetCallback(PrivateTweetFragment tweetFragment) {
		this.fragment = tweetFragment;
	}


	/* (non-Javadoc)
	 * @see com.a.a.h#a()
	 */
	@Override
	public void a() {
	}


	/* (non-Javadoc)
	 * @see com.a.a.h#a(int, java.lang.String)
	 */
	@Override
	public void a(int code, String reason) {
		// messageBuilder is reset before the socket is disconnected.
		this.fragment.messageBuilder.saveSessionId(null);
		this.fragment.disconnectSocket();
	}


	/* (non-Javadoc)
	 * @see com.a.a.h#a(java.lang.Exception)
	 */
	@Override
	public void a(Exception error) {
		this.fragment.disconnectSocket();
	}


	/* (non-Javadoc)
	 * @see com.a.a.h#a(java.lang.String)
	 */
	@Override
	public void a(String message) {
		this.fragment.handleServerMessage(message);
	}


	/* (non-Javadoc)
	 * @see com.a.a.h#a(byte[])
	 */
	@Override
	public void a(byte[] data) {
		// Binary payloads become a hex string, so handleServerMessage only deals with text.
		this.fragment.handleServerMessage(PrivateTweetFragment.bytesToHex(data));
	}

}
