package com.Velnenor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the game server at http://game-server.example/global/htpyBoss/ (BaoWeiMgr, HttpMag)
 * on loopback. It answers the activity window it keeps ("0#start#end#sign#lastEnd", times in
 * seconds), sums each user's submitted harm, answers the rank of what it stored ("0#rank,userId,harm"
 * for the top ten, then the asking user's own row when not among them, rank -1 beyond 100) and
 * takes the reached level (logged).
 * Start (after mvn compile): {@code java -cp target/classes com.Velnenor.stubs.GameServer [port [start end sign lastEnd]]};
 * the game finds it with {@code -DgameServer=http://127.0.0.1:<port>/global/htpyBoss/}.
 */
public class GameServer {
	private final HttpServer _mServer;
	private long _mStart, _mEnd, _mLastEnd;
	private String _mSign = "";
	private final Map<String, Long> _mHarms = new HashMap<String, Long>();

	/** Listens on 127.0.0.1:port (0 = a free port); the window is empty until setWindow. */
	public GameServer(int port) throws IOException {
		_mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_mServer.createContext("/global/htpyBoss/", this::handle);
		_mServer.start();
	}

	public int getPort() {
		return _mServer.getAddress().getPort();
	}

	/** The activity window (epoch seconds), its sign, and the end of the window before it. */
	public synchronized void setWindow(long start, long end, String sign, long lastEnd) {
		_mStart = start;
		_mEnd = end;
		_mSign = sign;
		_mLastEnd = lastEnd;
	}

	public void stop() {
		_mServer.stop(0);
	}

	private synchronized String answer(String page, Map<String, String> form) {
		String user = form.get("userID");
		if (page.equals("HTPY_getactivitytime.php")) {
			return "0#" + _mStart + "#" + _mEnd + "#" + _mSign + "#" + _mLastEnd;
		}
		if (page.equals("HTPY_updataharm.php")) {
			long harm;
			try {
				harm = Long.parseLong(form.get("harm"));
			} catch (NumberFormatException e) {
				return "1";
			}
			if (user == null || user.equals("")) {
				return "1";
			}
			_mHarms.merge(user, harm, Long::sum);
			return "0";
		}
		if (page.equals("HTPY_getrank.php")) {
			ArrayList<Map.Entry<String, Long>> ranks = new ArrayList<Map.Entry<String, Long>>(_mHarms.entrySet());
			ranks.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
			StringBuilder res = new StringBuilder("0");
			for (int i = 0; i < ranks.size(); i++) {
				Map.Entry<String, Long> row = ranks.get(i);
				boolean own = row.getKey().equals(user);
				if (i < 10 || own) {
					int rank = (i < 100) ? i + 1 : -1;
					res.append('#').append(rank).append(',').append(row.getKey()).append(',').append(row.getValue());
				}
			}
			return res.toString();
		}
		if (page.equals("HTPY_showlv.php")) {
			return "0";
		}
		return null;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (ex.getRequestURI().getRawQuery() != null) {
			body = ex.getRequestURI().getRawQuery() + "&" + body;
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String res = answer(path.substring(path.lastIndexOf('/') + 1), form);
		byte[] out = (res == null ? "not found" : res).getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(res == null ? 404 : 200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
		System.out.println("GameServer: " + path + " [" + body + "] -> " + (res == null ? "404" : res));
	}

	/** Args: [port (default 8080) [start end sign lastEnd]]; without a window: now to now+2h, the last one ended a day ago. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		GameServer server = new GameServer(port);
		long now = System.currentTimeMillis() / 1000;
		if (args.length >= 5) {
			server.setWindow(Long.parseLong(args[1]), Long.parseLong(args[2]), args[3], Long.parseLong(args[4]));
		} else {
			server.setWindow(now, now + 2 * 3600, String.valueOf(now), now - 24 * 3600);
		}
		System.out.println("GameServer on http://127.0.0.1:" + server.getPort() + "/global/htpyBoss/");
	}
}
