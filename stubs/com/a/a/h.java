// Stand-in for the WebSocket client library's listener (com.a.a.h), which can't be had.
// com.a.a.d calls it from the socket's own thread.
package com.a.a;

public interface h {

	/** The connection is open. */
	void a();

	/** The connection closed with this code and reason. */
	void a(int code, String reason);

	/** The connection failed. */
	void a(Exception error);

	/** A text frame came in. */
	void a(String message);

	/** A binary frame came in. */
	void a(byte[] data);
}
