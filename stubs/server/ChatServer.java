// Stand-in for the app's chat server, which can't be had: one NanoWSD process serving the HTTP
// form servlets at /chatall/<Servlet>, the private chat socket /chatall/chat/<user>, the forum
// socket /chatall/groupchat?name=<user> (Forum) and, to a client that uses it as its HTTP proxy,
// the reading-plan RSS feed. It keeps its data in memory while it runs.
// Run (README): mvn -B -q compile exec:java -Dexec.mainClass=server.ChatServer -Dexec.arguments=PORT -Dexec.classpathScope=compile
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

import fi.iki.elonen.NanoWSD;

public class ChatServer extends NanoWSD {

	/** A registered account. */
	static class User {
		String password, firstName, lastName, email, sex, country, photo, status = "";
		final Set<String> friends = new LinkedHashSet<String>();
		/** ids that asked to be this user's friend */
		final Set<String> requests = new LinkedHashSet<String>();
		/** each post is {message, time} */
		final List<String[]> posts = new ArrayList<String[]>();
	}

	final Forum forum = new Forum();
	/** by id, matched ignoring case as the app's own id checks do */
	final Map<String, User> users = new TreeMap<String, User>(String.CASE_INSENSITIVE_ORDER);
	/** private chat sockets of the users online, by id */
	final Map<String, ChatSocket> online = new LinkedHashMap<String, ChatSocket>();
	final Map<String, Function<Map<String, String>, String>> servlets =
			new HashMap<String, Function<Map<String, String>, String>>();

	public ChatServer(int port) {
		super(port);
		servlets.put("LoginServlet", this::register);
		servlets.put("LoginValidationServlet", f -> {
			User u = users.get(v(f, "userid"));
			return u != null && u.password.equals(v(f, "password")) ? "match" : "nomatch";
		});
		servlets.put("ChangePasswordServlet", f -> {
			User u = users.get(v(f, "userid"));
			if (u == null || !u.password.equals(v(f, "oldpassword")))
				return "init";
			u.password = v(f, "newpassword");
			return "OK";
		});
		servlets.put("DeleteAccountServlet", this::deleteAccount);
		servlets.put("AllUsersServlet", f -> join(users.keySet(), "-"));
		servlets.put("FriendNameCheckServlet", f -> users.containsKey(v(f, "searchname")) ? "yes" : "no");
		servlets.put("getUserDetailsServlet", this::details);
		servlets.put("getImageAloneServlet", f -> {
			User u = users.get(v(f, "userid"));
			return u == null ? "fail" : "{\"USERID\":" + quote(v(f, "userid")) + ",\"PHOTO\":" + quote(u.photo) + "}";
		});
		servlets.put("ImageUpdationServlet", f -> update(f, u -> u.photo = v(f, "uploadimage")));
		servlets.put("StstusUpdateServlet", f -> update(f, u -> u.status = v(f, "ststus")));
		servlets.put("postUpdateServlet", f -> update(f, u -> u.posts.add(new String[] { v(f, "post"), v(f, "time") })));
		servlets.put("PostDeleteServlet", f -> update(f, u -> u.posts.removeIf(p -> p[1].equals(v(f, "posttime")))));
		servlets.put("FriendDeleteServlet", f -> update(f, u -> {
			u.friends.remove(v(f, "friendname"));
			User friend = users.get(v(f, "friendname"));
			if (friend != null)
				friend.friends.remove(v(f, "userid"));
		}));
		servlets.put("FriendReqServlet", f -> {
			User other = users.get(v(f, "otherid"));
			if (other == null || !users.containsKey(v(f, "ownid")))
				return "fail";
			other.requests.add(v(f, "ownid"));
			return "OK";
		});
		servlets.put("AcceptFriendREQServlet", this::acceptFriend);
		servlets.put("PreachServlet", f -> {
			String[] passage = Passages.find(v(f, "bible"), v(f, "title"), v(f, "message"));
			return passage == null ? "OK"
					: "{\"title\":" + quote(Passages.title(passage)) + ",\"message\":" + quote(passage[3]) + "}";
		});
		servlets.put("DeleteForumServlet", f -> forum.editOrDelete(f));
	}

	/** Starts without a read timeout (the chat sockets stay open while idle), on daemon threads. */
	@Override
	public void start() throws IOException {
		// NanoHTTPD's own no-argument start() uses its 5000 ms SOCKET_READ_TIMEOUT instead, and a
		// socket idle for that long would be dropped.
		start(0, true);
	}

	public static void main(String[] args) throws Exception {
		ChatServer server = new ChatServer(Integer.parseInt(args[0]));
		server.start();
		System.out.println("Chat server stand-in listening on port " + args[0]);
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------- HTTP

	@Override
	protected Response serveHttp(IHTTPSession session) {
		String uri = session.getUri();
		if (uri.endsWith("/reading-plans/"))
			return newFixedLengthResponse(Response.Status.OK, "application/rss+xml; charset=UTF-8", feed());
		Function<Map<String, String>, String> servlet = uri.startsWith("/chatall/")
				? servlets.get(uri.substring("/chatall/".length())) : null;
		if (servlet == null)
			return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
		try {
			if (Method.POST.equals(session.getMethod()))
				session.parseBody(new HashMap<String, String>());
		} catch (Exception e) {
			return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", e.toString());
		}
		String answer;
		synchronized (this) {
			answer = servlet.apply(session.getParms());
		}
		return newFixedLengthResponse(Response.Status.OK, "text/plain; charset=UTF-8", answer);
	}

	static String v(Map<String, String> form, String name) {
		String value = form.get(name);
		return value == null ? "" : value;
	}

	private String register(Map<String, String> f) {
		if (users.containsKey(v(f, "userid")))
			return "0";
		User u = new User();
		u.password = v(f, "password");
		u.firstName = v(f, "firstname");
		u.lastName = v(f, "lastname");
		u.email = v(f, "email");
		u.sex = v(f, "sex");
		u.country = v(f, "country");
		u.photo = v(f, "image");
		users.put(v(f, "userid"), u);
		return "1";
	}

	private String deleteAccount(Map<String, String> f) {
		String id = v(f, "userid");
		User u = users.get(id);
		if (u == null)
			return "notdone";
		if (!u.password.equals(v(f, "password")))
			return "init";
		users.remove(id);
		for (User other : users.values()) {
			other.friends.remove(id);
			other.requests.remove(id);
		}
		return "done";
	}

	/** details {STATUS, FRIEND "a-b-", FRIENDREQ "c-d-"}; posts {msg, time} joined by '`', left out when there are none. */
	private String details(Map<String, String> f) {
		User u = users.get(v(f, "userid"));
		if (u == null)
			return "fail";
		StringBuilder json = new StringBuilder("{\"details\":{\"STATUS\":").append(quote(u.status))
				.append(",\"FRIEND\":").append(quote(join(u.friends, "-")))
				.append(",\"FRIENDREQ\":").append(quote(join(u.requests, "-"))).append('}');
		if (!u.posts.isEmpty()) {
			List<String> messages = new ArrayList<String>(), times = new ArrayList<String>();
			for (String[] post : u.posts) {
				messages.add(post[0]);
				times.add(post[1]);
			}
			json.append(",\"posts\":{\"msg\":").append(quote(String.join("`", messages)))
					.append(",\"time\":").append(quote(String.join("`", times))).append('}');
		}
		return json.append('}').toString();
	}

	private String acceptFriend(Map<String, String> f) {
		User own = users.get(v(f, "ownid")), other = users.get(v(f, "otherid"));
		if (own == null || other == null)
			return "NOT";
		own.requests.remove(v(f, "otherid"));
		if (!v(f, "check").equalsIgnoreCase("accept"))
			return "OKNO";
		own.friends.add(v(f, "otherid"));
		other.friends.add(v(f, "ownid"));
		return "OKYES";
	}

	/** Applies the change to the user named by the userid field: "OK", or "fail" for no such user. */
	private String update(Map<String, String> f, Consumer<User> change) {
		User u = users.get(v(f, "userid"));
		if (u == null)
			return "fail";
		change.accept(u);
		return "OK";
	}

	/** Each id followed by the separator, as the app strips "own-" from such lists. */
	static String join(Iterable<String> ids, String separator) {
		StringBuilder list = new StringBuilder();
		for (String id : ids)
			list.append(id).append(separator);
		return list.toString();
	}

	/** The reading plan's RSS 2.0 document: one item a passage. */
	static String feed() {
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
				.append("<title>Reading plan</title><link>http://www.biblica.com/en-us/bible/reading-plans/</link>")
				.append("<description>Daily Bible reading</description>");
		for (String[] passage : Passages.ALL)
			rss.append("<item><title>").append(Passages.title(passage))
					.append("</title><link>http://www.biblica.com/en-us/bible/reading-plans/</link><description>")
					.append(xml("<p>" + passage[3] + "</p>")).append("</description></item>");
		return rss.append("</channel></rss>").toString();
	}

	static String xml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---------------------------------------------------------------- WebSockets

	@Override
	protected WebSocket openWebSocket(IHTTPSession handshake) {
		if (handshake.getUri().startsWith("/chatall/groupchat"))
			return forum.open(handshake);
		return new ChatSocket(handshake, handshake.getUri().substring(handshake.getUri().lastIndexOf('/') + 1));
	}

	/**
	 * A user's private chat socket. Packets in: {flag, action list|permission|chat|reject, fromname,
	 * toname, message}. Packets out: {filter list|weblist, getlist} and, forwarded to toname,
	 * {filter permission, from, to, message}, {filter chat, from, message}, {filter reject, message}.
	 */
	class ChatSocket extends WebSocket {
		final String user;

		ChatSocket(IHTTPSession handshake, String user) {
			super(handshake);
			this.user = user;
		}

		@Override
		protected void onOpen() {
			synchronized (online) {
				online.put(user, this);
			}
			sendOnlineList();
		}

		@Override
		protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
			leave();
		}

		@Override
		protected void onException(IOException exception) {
			leave();
		}

		@Override
		protected void onPong(WebSocketFrame pong) {
		}

		@Override
		protected void onMessage(WebSocketFrame frame) {
			JSONObject packet;
			try {
				packet = new JSONObject(frame.getTextPayload());
			} catch (JSONException e) {
				return;
			}
			String action = packet.optString("action");
			if (action.equals("list")) {
				ChatServer.send(this, "{\"filter\":\"list\",\"getlist\":" + quote(onlineIds()) + "}");
				return;
			}
			ChatSocket to;
			synchronized (online) {
				to = online.get(packet.optString("toname"));
			}
			String from = quote(packet.optString("fromname")), message = quote(packet.optString("message"));
			if (action.equals("permission"))
				ChatServer.send(to, "{\"filter\":\"permission\",\"from\":" + from + ",\"to\":" + quote(packet.optString("toname"))
						+ ",\"message\":" + message + "}");
			else if (action.equals("chat"))
				ChatServer.send(to, "{\"filter\":\"chat\",\"from\":" + from + ",\"message\":" + message + "}");
			else if (action.equals("reject"))
				ChatServer.send(to, "{\"filter\":\"reject\",\"message\":" + message + "}");
		}

		private void leave() {
			synchronized (online) {
				online.remove(user, this);
			}
			sendOnlineList();
		}
	}

	String onlineIds() {
		synchronized (online) {
			return join(online.keySet(), "-");
		}
	}

	/** Tells every user online who is online. */
	void sendOnlineList() {
		List<ChatSocket> sockets;
		synchronized (online) {
			sockets = new ArrayList<ChatSocket>(online.values());
		}
		String packet = "{\"filter\":\"weblist\",\"getlist\":" + quote(onlineIds()) + "}";
		for (ChatSocket socket : sockets)
			send(socket, packet);
	}

	static String quote(String text) {
		return JSONObject.quote(text);
	}

	static void send(WebSocket socket, String text) {
		if (socket == null || !socket.isOpen())
			return;
		try {
			socket.send(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
