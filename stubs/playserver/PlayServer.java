package playserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's ("play") server, on a localhost port: a record sent with a request is
 * stored under the request's path and params and answered back; a request without one gets what is
 * stored there, or a record holding only a user message. AdminControl/checkStatus answers an HTML
 * page of its own state. Each request is logged.
 */
public class PlayServer {
	private final Map<String, String> records = new ConcurrentHashMap<>();
	private final AtomicInteger served = new AtomicInteger();
	private final long started = System.currentTimeMillis();
	private final HttpServer server;

	public PlayServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Play server on port " + new PlayServer(Integer.parseInt(args[0])).getPort());
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		served.incrementAndGet();
		URI uri = exchange.getRequestURI();
		String path = uri.getPath().substring(1);
		String key = uri.getQuery() == null ? path : path + "?" + uri.getQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println(exchange.getRequestMethod() + " " + key + (body.isEmpty() ? "" : " with a record"));
		String answer;
		String type = "application/json";
		if (path.equals("AdminControl/checkStatus")) {
			type = "text/html";
			answer = "<html><h3>Play server</h3>Up for " + (System.currentTimeMillis() - started) / 1000
					+ " s<br>Requests served: " + served + "<br>Records held: " + records.size() + "</html>";
		} else if (!body.isEmpty()) {
			answer = body;
			if (records.put(key, body) != null) {
				JsonObject replaced = JsonParser.parseString(body).getAsJsonObject();
				replaced.addProperty("adminMessage", "Replaced the record stored at " + key);
				answer = replaced.toString();
			}
		} else {
			JsonObject nothing = new JsonObject();
			nothing.addProperty("userMessage", "Nothing is stored at " + key);
			answer = records.getOrDefault(key, nothing.toString());
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
