// Stand-in for the WebSocket client library's client (com.a.a.d), which can't be had.
// It hands on to the served org.java-websocket:Java-WebSocket client.
package com.a.a;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class d {

	private final WebSocketClient client;

	/**
	 * @param uri the ws:// address
	 * @param listener gets the socket's events
	 * @param headers extra handshake headers; the app passes none (null)
	 */
	public d(URI uri, final h listener, List headers) {
		client = new WebSocketClient(uri) {
			@Override
			public void onOpen(ServerHandshake handshake) {
				listener.a();
			}

			@Override
			public void onMessage(String message) {
				listener.a(message);
			}

			@Override
			public void onMessage(ByteBuffer bytes) {
				byte[] data = new byte[bytes.remaining()];
				bytes.get(data);
				listener.a(data);
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
				listener.a(code, reason);
			}

			@Override
			public void onError(Exception ex) {
				listener.a(ex);
			}
		};
		// The socket's threads don't keep the JVM alive.
		client.setDaemon(true);
	}

	/** Connects in the background. */
	public void b() {
		client.connect();
	}

	/** Disconnects. */
	public void c() {
		client.close();
	}

	/** @return whether the connection is open */
	public boolean d() {
		return client.isOpen();
	}

	/** Sends a text frame. */
	public void a(String message) {
		client.send(message);
	}
}
