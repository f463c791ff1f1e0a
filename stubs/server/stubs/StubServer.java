/*
 * Stand-in for the temple's two web servers, www.temple-site.example and www.portal.example, which
 * can't be reached here. Both hosts are answered alike from one content folder:
 *   events.txt             one event a line, "title*yyyy-mm-dd*description"  -> /loadevents.php
 *   notice.txt             the notice text                                    -> /loadcustomnot.php
 *   categories/N.txt       one "name*link" a line, section N                  -> /admin/loadcat.php?id=N
 *   items/N.txt            one "name*link" a line, category N                 -> /index.php?id=N
 *   temples.txt            one "name*address" a line                          -> /admin/loadtemples.php
 *   anything else          served as the file of that path, 404 when there is none.
 * The lists go out on one line, entries joined by commas, or as the servers' "No Data Found" entry.
 * The app's URLs stay as written: useAsProxy() makes this JVM send its HTTP requests here.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class StubServer {

	private final Path content;
	private final HttpServer server;

	public StubServer(Path content) throws IOException {
		this.content = content;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
		String list;
		switch (path) {
		case "/loadevents.php":
			list = list("events.txt", "\n", "No Data Found*No Data Found");
			break;
		case "/loadcustomnot.php":
			list = list("notice.txt", "\n", "");
			break;
		case "/admin/loadcat.php":
			list = list("categories/" + id + ".txt", ",", "No Data Found*none");
			break;
		case "/index.php":
			list = list("items/" + id + ".txt", ",", "No Data Found*none");
			break;
		case "/admin/loadtemples.php":
			list = list("temples.txt", ",", "No Data Found*none");
			break;
		default:
			Path file = content.resolve(path.substring(1));
			send(exchange, Files.isRegularFile(file) ? Files.readAllBytes(file) : null);
			return;
		}
		send(exchange, list.getBytes(StandardCharsets.UTF_8));
	}

	/** The non-blank lines of a content file joined by the separator, or the empty answer. */
	private String list(String name, String separator, String empty) throws IOException {
		Path file = content.resolve(name);
		List<String> entries = new ArrayList<>();
		if (Files.isRegularFile(file)) {
			for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
				if (!line.isBlank()) {
					entries.add(line.trim());
				}
			}
		}
		return entries.isEmpty() ? empty : String.join(separator, entries);
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
