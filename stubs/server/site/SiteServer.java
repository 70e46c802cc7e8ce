// Stand-in for the app's servers (the entrance config host, the manga site, the IP echo and IP-info services): a
// small HTTP server on the loopback address that serves the sample site kept in stubs/server/data/<host>/<path>
// (relative to the working directory). The JVM's plain HTTP is routed to it with http.proxyHost/http.proxyPort, so
// requests arrive with absolute URLs and are answered by host and path (or by the Host header). A request for
// .../X.gz with no stored X.gz answers the gzip of the stored text file .../X; a path ending in "/" answers its
// "index" file; query strings are not part of the file name; anything else is 404 (with a short text body, as
// real servers send).
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public class SiteServer implements HttpHandler {
	static final File DATA = new File("stubs/server/data");
	static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	static final Set<String> blocked = Collections.synchronizedSet(new HashSet<String>());
	static HttpServer server;

	/** Starts the server once and routes the JVM's plain HTTP to it; returns its port. */
	public static synchronized int start() {
		if (server == null) {
			InetAddress loopback = InetAddress.getLoopbackAddress();
			try {
				server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			server.createContext("/", new SiteServer());
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
			System.setProperty("http.proxyHost", loopback.getHostAddress());
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
			System.setProperty("http.nonProxyHosts", "");
		}
		return server.getAddress().getPort();
	}

	/** That absolute URL (with or without its query) answers 500 until reset(). */
	public static void block(String url) {
		blocked.add(url);
	}

	/** Lifts every block and forgets the requests so far. */
	public static void reset() {
		blocked.clear();
		requests.clear();
	}

	/** The absolute URLs requested so far, in order. */
	public static List<String> requests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost();
		if (host == null) host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		String path = uri.getPath();
		String url = "http://" + (uri.getAuthority() != null ? uri.getAuthority() : host) + uri.getRawPath();
		String full = uri.getRawQuery() == null ? url : url + "?" + uri.getRawQuery();
		requests.add(full);
		byte[] body = null;
		int status = 404;
		if (blocked.contains(url) || blocked.contains(full)) {
			status = 500;
		} else {
			File file = new File(DATA, host + (path.endsWith("/") ? path + "index" : path));
			File text = new File(DATA, host + path.replaceFirst("\\.gz$", ""));
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else if (path.endsWith(".gz") && text.isFile()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				GZIPOutputStream gzip = new GZIPOutputStream(out);
				gzip.write(Files.readAllBytes(text.toPath()));
				gzip.close();
				body = out.toByteArray();
			}
			if (body != null) status = 200;
		}
		if (body == null) body = ("HTTP " + status).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}
}
