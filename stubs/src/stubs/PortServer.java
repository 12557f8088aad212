/*
 * Stand-in for the port information servers that the app calls (api.example and the other *.example hosts in the
 * code): they don't exist here. One small HTTP server on 127.0.0.1:80 (stubs/hosts points every host name at it;
 * the setting stubs.address may name another loopback address).
 * - /pispapp/epcapp/interface/<model>?<params>: the app's BaseTask calls. Each call is answered by the Call registered
 *   under its model name, from data files in stubs/data and the state kept here: {"status":..,"results":..}.
 * - any other path: the file of that path under stubs/data/files (update XML, ad XML, images, pages, the APK).
 */
package stubs;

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
import java.util.LinkedHashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PortServer {

	/** One server call: answers the request's parameters with an Answer. */
	public interface Call {
		Answer answer(Map<String, String> params);
	}

	/** status and results of a reply; results is a message or any JSON value. */
	public static class Answer {
		final String status;
		final Object results;

		Answer(String status, Object results) {
			this.status = status;
			this.results = results;
		}
	}

	public static final String API = "/pispapp/epcapp/interface";
	static final Path DATA = Paths.get("stubs", "data");
	private static final Map<String, Call> CALLS = new HashMap<String, Call>();
	private static HttpServer server;

	public static Answer ok(Object results) {
		return new Answer("OK", results);
	}

	public static Answer fail(String message) {
		return new Answer("FAIL", message);
	}

	public static void register(String model, Call call) {
		CALLS.put(model, call);
	}

	/** A JSON data file of stubs/data, e.g. data("ships") reads stubs/data/ships.json. */
	public static JSONArray data(String name) {
		try {
			return JSONArray.fromObject(new String(Files.readAllBytes(DATA.resolve(name + ".json")), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the server once; later calls return at once. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		// each area's calls (stubs/src/stubs/*Calls.java)
		OrderCalls.register();
		ShipCalls.register();
		ContainerCalls.register();
		DangerRailCalls.register();
		ShipTimeCalls.register();
		NoticeCalls.register();
		OfficeCalls.register();
		AboutPortCalls.register();
		server = HttpServer.create(new InetSocketAddress(System.getProperty("stubs.address", "127.0.0.1"), 80), 0);
		server.createContext("/", PortServer::handle);
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int code = 200;
		String type = "application/json; charset=UTF-8";
		if (path.startsWith(API)) {
			String[] model = path.substring(API.length()).split(";", 2); // office calls: <model>;jsessionid=<id>
			Call call = CALLS.get(model[0]);
			if (call == null) {
				code = 404;
				body = ("no call " + path).getBytes(StandardCharsets.UTF_8);
			} else {
				Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
				if (model.length > 1) {
					params.putAll(params(model[1])); // the session id reaches the call as the param jsessionid
				}
				Answer answer = call.answer(params);
				JSONObject reply = new JSONObject();
				reply.put("status", answer.status);
				reply.put("results", answer.results);
				body = reply.toString().getBytes(StandardCharsets.UTF_8);
			}
		} else {
			Path file = DATA.resolve("files").resolve(path.substring(1)).normalize();
			if (file.startsWith(DATA.resolve("files")) && Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
				type = Files.probeContentType(file);
			} else {
				code = 404;
				body = ("no file " + path).getBytes(StandardCharsets.UTF_8);
			}
		}
		if (type != null) {
			exchange.getResponseHeaders().set("Content-Type", type);
		}
		if ("HEAD".equals(exchange.getRequestMethod())) {
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			exchange.sendResponseHeaders(code, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> params(String query) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (query == null) {
			return params;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}
}
