// Stand-in for the payment server of the payment SDK (com.brivetor.android.sdk): a loopback HTTP server that answers
// the SDK's form posts from its sample catalog (stubs/server/payment/catalog.json, relative to the working
// directory). It takes no money: each payment that it creates stays "pending" (unpaid), and only a test's own call
// (markPaid) makes the payments so far answer "completed"; refuse(..) makes the next payment answer an error.
// Paths: api/v1/pm (the catalog), api/v1/payment/create, pay/<transaction id> (continue), api/v1/payment/getDetail
// (by transaction id, else the latest payment of a non-empty order id) and checkout/<transaction id>, the payment
// page that a created payment redirects to. The SDK reaches it through SdkSettings.setBaseUrl(start()).
package payment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentServer implements HttpHandler {
	static final File CATALOG = new File("stubs/server/payment/catalog.json");
	static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	static final Map<String, JSONObject> payments = Collections.synchronizedMap(new LinkedHashMap<String, JSONObject>());
	static String refusal;
	static HttpServer server;

	/** Starts the server once; returns its root URL. The JVM reaches the loopback address directly, not through
	 * the site stand-in's proxy setting. */
	public static synchronized String start() {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		if (server == null) {
			try {
				server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			server.createContext("/", new PaymentServer());
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		System.setProperty("http.nonProxyHosts", loopback.getHostAddress());
		return "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
	}

	/** Forgets the payments, the requests and a refusal. */
	public static void reset() {
		payments.clear();
		requests.clear();
		refusal = null;
	}

	/** The requests so far: path, then "?" and the form. */
	public static List<String> requests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	/** The payer paid: every payment so far answers "completed". */
	public static void markPaid() throws JSONException {
		synchronized (payments) {
			for (JSONObject payment : payments.values()) {
				payment.put("state", "completed");
			}
		}
	}

	/** The next payment to create answers an error with this description. */
	public static void refuse(String description) {
		refusal = description;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		in.transferTo(bytes);
		String body = bytes.toString(StandardCharsets.UTF_8.name());
		requests.add(path + "?" + body);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2) {
				form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
			}
		}
		String root = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
		String answer;
		String type = "application/json";
		try {
			if (path.equals("/api/v1/pm")) {
				answer = catalog();
			} else if (path.equals("/api/v1/payment/create")) {
				answer = create(form, root);
			} else if (path.startsWith("/pay/")) {
				answer = answer(payments.get(path.substring(5)), root);
			} else if (path.equals("/api/v1/payment/getDetail")) {
				answer = detail(form);
			} else if (path.startsWith("/checkout/") && payments.containsKey(path.substring(10))) {
				JSONObject payment = payments.get(path.substring(10));
				type = "text/html; charset=utf-8";
				answer = "<html><body><h1>Payment " + payment.getString("transaction_id") + "</h1><p>"
						+ payment.getString("amount") + " " + payment.getString("currency") + ": "
						+ payment.getString("state") + "</p></body></html>";
			} else {
				answer = error("404", "Not found");
			}
		} catch (JSONException e) {
			answer = error("500", e.getMessage());
		}
		byte[] out = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	static String create(Map<String, String> form, String root) throws JSONException {
		JSONObject method = new JSONObject(catalog()).getJSONObject("pm_list")
				.optJSONObject(String.valueOf(form.get("pm_id")));
		if (refusal != null) {
			String description = refusal;
			refusal = null;
			return error("402", description);
		}
		if (method == null) {
			return error("400", "Unknown payment method");
		}
		for (String name : new String[] {"api_key", "amount", "currency", "api_sig"}) {
			if (form.get(name) == null || form.get(name).isEmpty()) {
				return error("400", "Missing " + name);
			}
		}
		JSONObject payment = new JSONObject();
		synchronized (payments) {
			payment.put("transaction_id", "T" + (payments.size() + 1));
			payments.put(payment.getString("transaction_id"), payment);
		}
		payment.put("order_id", form.containsKey("order_id") ? form.get("order_id") : "");
		payment.put("pm_id", form.get("pm_id")).put("pm_name", method.getString("name"));
		payment.put("amount", form.get("amount")).put("currency", form.get("currency"));
		payment.put("state", "pending").put("paid", "0").put("net", "0").put("created", System.currentTimeMillis() / 1000);
		return answer(payment, root);
	}

	static String answer(JSONObject payment, String root) throws JSONException {
		if (payment == null) {
			return error("404", "No such payment");
		}
		return new JSONObject().put("result_code", "200").put("transaction", payment).put("device_support", "MOBILE")
				.put("todo", "redirect").put("redirect_url", root + "checkout/" + payment.getString("transaction_id"))
				.toString();
	}

	static String detail(Map<String, String> form) throws JSONException {
		JSONObject found = null;
		String transactionId = form.get("transaction_id");
		String orderId = form.get("order_id");
		synchronized (payments) {
			for (JSONObject payment : payments.values()) {
				if (transactionId != null && !transactionId.isEmpty() ? transactionId.equals(payment.getString("transaction_id"))
						: orderId != null && !orderId.isEmpty() && orderId.equals(payment.getString("order_id"))) {
					found = payment;
				}
			}
		}
		if (found == null) {
			return error("404", "No such payment");
		}
		return new JSONObject().put("result_code", "200").put("transaction", found).toString();
	}

	static String catalog() {
		try {
			return new String(Files.readAllBytes(CATALOG.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String error(String code, String description) {
		return "{\"result_code\":\"" + code + "\",\"description\":" + JSONObject.quote(description) + "}";
	}
}
