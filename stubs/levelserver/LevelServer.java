/*
 * Stand-in for the game's level server, which can't be had here: it keeps the levels that the
 * editor sends, in memory, and serves their count, their names and their files.
 */
package levelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers, under any host and folder: POST editorScript.php (form field "level": stores that XML
 * under a new name), getLevelsNumber.php (how many it holds), getLevels.php?level=N (the name of
 * the N-th, from 1) and levels/NAME (that level's XML).
 */
public class LevelServer implements HttpHandler {
	private final HttpServer server;
	private final List<String> names = new ArrayList<String>();
	private final Map<String, String> levels = new HashMap<String, String>();

	/** Starts on the given port of 127.0.0.1; 0 takes a free one. */
	public LevelServer(final int port) throws IOException {
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		this.server.createContext("/", this);
		this.server.start();
	}

	public int getPort() {
		return this.server.getAddress().getPort();
	}

	public void stop() {
		this.server.stop(0);
	}

	@Override
	public void handle(final HttpExchange exchange) throws IOException {
		final String path = exchange.getRequestURI().getPath();
		final String query = exchange.getRequestURI().getQuery();
		String body = null;
		synchronized (this.names) {
			if (path.endsWith("/editorScript.php") && "POST".equals(exchange.getRequestMethod())) {
				final String level = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "level");
				if (level != null) {
					final String name = "level" + (this.names.size() + 1) + ".xml";
					this.levels.put(name, level);
					this.names.add(name);
					body = "<result name=\"" + name + "\"/>";
				}
			} else if (path.endsWith("/getLevelsNumber.php")) {
				body = "<levels><number value=\"" + this.names.size() + "\"/></levels>";
			} else if (path.endsWith("/getLevels.php") && query != null) {
				final String number = formField(query, "level");
				final int index = number == null || !number.matches("\\d{1,9}") ? 0 : Integer.parseInt(number);
				if (index >= 1 && index <= this.names.size()) {
					body = "<levels><level name=\"" + this.names.get(index - 1) + "\"/></levels>";
				}
			} else if (path.contains("/levels/")) {
				body = this.levels.get(path.substring(path.lastIndexOf('/') + 1));
			}
		}
		final byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The decoded value of a field of an application/x-www-form-urlencoded text, or null. */
	private static String formField(final String form, final String field) {
		for (final String pair : form.split("&")) {
			final int equals = pair.indexOf('=');
			if (equals > 0 && field.equals(pair.substring(0, equals))) {
				return URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	public static void main(final String[] args) throws IOException {
		final LevelServer server = new LevelServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Level server on 127.0.0.1:" + server.getPort());
	}
}
