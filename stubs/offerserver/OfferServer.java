/*
 * Stand-in for the offers server (an ad service, not rebuilt here), on the JDK's HTTP server. On
 * port 80 of one loopback address it answers getinfo.ashx with the configuration file it was
 * given, or ["empty"] when the request's timestamp is the file's, and records exmet.ashx
 * impressions. Start: java -cp target/classes offerserver.OfferServer CONFIG_FILE [ADDRESS]
 */
package offerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OfferServer {

	private static final Pattern TIMESTAMP = Pattern.compile("\"timestamp\"\\s*:\\s*\"([^\"]*)\"");

	/** One line for each impression: appid, nid, type and country. */
	public final List<String> impressions = new CopyOnWriteArrayList<String>();

	private final HttpServer server;

	public OfferServer(String address, Path config) throws IOException {
		server = HttpServer.create(new InetSocketAddress(address, 80), 0);
		server.createContext("/getinfo.ashx", exchange -> {
			String body = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
			Matcher stored = TIMESTAMP.matcher(body);
			String since = query(exchange).get("timestamp");
			if (since != null && stored.find() && since.equals(stored.group(1))) {
				body = "[\"empty\"]";
			}
			answer(exchange, body);
		});
		server.createContext("/exmet.ashx", exchange -> {
			Map<String, String> q = query(exchange);
			String line = q.get("appid") + " " + q.get("nid") + " " + q.get("type") + " " + q.get("country");
			impressions.add(line);
			System.out.println("impression " + line);
			answer(exchange, "");
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> values = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return values;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		String address = args.length > 1 ? args[1] : "127.0.0.1";
		new OfferServer(address, Paths.get(args[0]));
		System.out.println("serving " + args[0] + " on http://" + address + ":80");
	}
}
