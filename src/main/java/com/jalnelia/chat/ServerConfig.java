package com.jalnelia.chat;

/**
 * The chat server's host and port. The system property chatall.host points the app at another
 * server; without it the app uses the address it was built with.
 */
public class ServerConfig {

	public static final String HOST = System.getProperty("chatall.host", "203.0.113.10:80");
}
