// Part of the stand-in for the app's chat server, which can't be had: the group chat ("Jesus Forum")
// behind the socket /chatall/groupchat?name=<user> and the form /chatall/DeleteForumServlet.
// It keeps the messages in memory while the server runs.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * Packets out, each {flag, sessionId, name, message, onlineCount} with the members that apply:
 * "self" (the new client's own session id), "message" (a stored or new message, with its sender's
 * name and session id), "new" / "exit" (who joined or left, and how many are online). Packet in:
 * {flag "message", sessionId, message}; the server stores and broadcasts it under the socket's own
 * name and session id.
 */
public class Forum {

	/** stored messages, oldest first, each {name, text, sessionId}; a client's list position is the index */
	private final List<String[]> messages = new ArrayList<String[]>();
	private final List<Member> members = new ArrayList<Member>();

	public NanoWSD.WebSocket open(NanoHTTPD.IHTTPSession handshake) {
		return new Member(handshake);
	}

	/**
	 * The form of DeleteForumServlet: the message at deleteposition must be deletename's and read
	 * deletemessage (delete) or originalmsg (edit, which then reads deletemessage).
	 * Answers DELETE, EDIT or FAILED.
	 */
	public synchronized String editOrDelete(Map<String, String> form) {
		boolean edit = ChatServer.v(form, "action").equals("edit");
		int position;
		try {
			position = Integer.parseInt(ChatServer.v(form, "deleteposition"));
		} catch (NumberFormatException e) {
			return "FAILED";
		}
		if (position < 0 || position >= messages.size())
			return "FAILED";
		String[] stored = messages.get(position);
		String expected = ChatServer.v(form, edit ? "originalmsg" : "deletemessage");
		if (!stored[0].trim().equalsIgnoreCase(ChatServer.v(form, "deletename")) || !stored[1].trim().equals(expected.trim()))
			return "FAILED";
		if (!edit) {
			messages.remove(position);
			return "DELETE";
		}
		stored[1] = ChatServer.v(form, "deletemessage");
		return "EDIT";
	}

	private String packet(String flag, String sessionId, String name, String message) {
		StringBuilder json = new StringBuilder("{\"flag\":").append(ChatServer.quote(flag))
				.append(",\"sessionId\":").append(ChatServer.quote(sessionId));
		if (name != null)
			json.append(",\"name\":").append(ChatServer.quote(name));
		if (message != null)
			json.append(",\"message\":").append(ChatServer.quote(message));
		return json.append(",\"onlineCount\":").append(members.size()).append('}').toString();
	}

	private void broadcast(String packet) {
		for (Member member : members)
			ChatServer.send(member, packet);
	}

	class Member extends NanoWSD.WebSocket {
		final String name, sessionId = UUID.randomUUID().toString();

		Member(NanoHTTPD.IHTTPSession handshake) {
			super(handshake);
			name = ChatServer.v(handshake.getParms(), "name");
		}

		@Override
		protected void onOpen() {
			synchronized (Forum.this) {
				ChatServer.send(this, packet("self", sessionId, null, null));
				for (String[] m : messages)
					ChatServer.send(this, packet("message", m[2], m[0], m[1]));
				members.add(this);
				broadcast(packet("new", sessionId, name, null));
			}
		}

		@Override
		protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
			synchronized (Forum.this) {
				if (members.remove(this))
					broadcast(packet("exit", sessionId, name, null));
			}
		}

		@Override
		protected void onMessage(NanoWSD.WebSocketFrame frame) {
			String text;
			try {
				text = new JSONObject(frame.getTextPayload()).getString("message");
			} catch (JSONException e) {
				return;
			}
			synchronized (Forum.this) {
				messages.add(new String[] { name, text, sessionId });
				broadcast(packet("message", sessionId, name, text));
			}
		}

		@Override
		protected void onPong(NanoWSD.WebSocketFrame pong) {
		}

		@Override
		protected void onException(IOException exception) {
		}
	}
}
