// Stand-in for android-async-http 1.4.x AsyncHttpClient, written on java.net.HttpURLConnection (so the JVM's
// http.proxyHost/http.proxyPort settings apply; the served 1.4.8 client's Apache DefaultHttpClient does not honour
// them here). GET requests run on a small thread pool; a non-2xx answer is a failure; a connection error
// (SocketException, UnknownHostException) is retried as set; an I/O error that is not retried is a failure with
// status 0.
// Defaults as the real client: 10 connections, 5 retries 1.5 s apart, 10 s timeout.
package com.loopj.android.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.apache.http.message.BasicHeader;

public class AsyncHttpClient {
	final Map<String, String> headers = new HashMap<String, String>();
	int maxConnections = 10, maxRetries = 5, retryPause = 1500, timeout = 10000;
	boolean encodeUrl = true;
	ExecutorService pool;

	/** Sent with every later request. */
	public synchronized void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public synchronized void removeAllHeaders() {
		headers.clear();
	}

	/** Retries after an I/O error, and the pause (ms) before each. */
	public void setMaxRetriesAndTimeout(int retries, int pause) {
		maxRetries = retries;
		retryPause = pause;
	}

	/** Size of the request thread pool (taken when the first request starts). */
	public void setMaxConnections(int max) {
		maxConnections = max;
	}

	/** Connect and read timeout (ms). */
	public void setTimeout(int value) {
		timeout = value;
	}

	/** When on, spaces in URLs are sent as %20. */
	public void setURLEncodingEnabled(boolean enabled) {
		encodeUrl = enabled;
	}

	/**
	 * Returns nothing, where the library returns a RequestHandle, so a request made here cannot be
	 * cancelled.
	 */
	public synchronized void get(final String url, final AsyncHttpResponseHandler handler) {
		if (pool == null) {
			ThreadPoolExecutor p = new ThreadPoolExecutor(maxConnections, maxConnections, 10, TimeUnit.SECONDS,
					new LinkedBlockingQueue<Runnable>());
			p.allowCoreThreadTimeOut(true);
			pool = p;
		}
		final Map<String, String> sent = new HashMap<String, String>(headers);
		pool.execute(new Runnable() {
			public void run() {
				send(url, sent, handler, false);
			}
		});
	}

	void send(String url, Map<String, String> sent, AsyncHttpResponseHandler handler, boolean direct) {
		if (encodeUrl && url != null) url = url.replace(" ", "%20");
		for (int retry = 0; ; retry++) {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				c.setConnectTimeout(timeout);
				c.setReadTimeout(timeout);
				for (Map.Entry<String, String> e : sent.entrySet()) c.setRequestProperty(e.getKey(), e.getValue());
				int status = c.getResponseCode();
				InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
				byte[] body = null;
				if (in != null) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
					in.close();
					body = out.toByteArray();
				}
				List<Header> list = new ArrayList<Header>();
				for (Map.Entry<String, List<String>> e : c.getHeaderFields().entrySet()) {
					if (e.getKey() != null) for (String v : e.getValue()) list.add(new BasicHeader(e.getKey(), v));
				}
				Header[] hs = list.toArray(new Header[0]);
				if (status >= 200 && status < 300) handler.send(direct, 0, status, hs, body, null);
				else handler.send(direct, 1, status, hs, body, new HttpResponseException(status, c.getResponseMessage()));
				break;
			} catch (IOException e) {
				if (retry >= maxRetries || !(e instanceof SocketException || e instanceof UnknownHostException)) {
					handler.send(direct, 1, 0, null, null, e);
					break;
				}
				handler.send(direct, 2, retry + 1, null, null, null);
				try {
					Thread.sleep(retryPause);
				} catch (InterruptedException ie) {
					handler.send(direct, 1, 0, null, null, e);
					break;
				}
			}
		}
		handler.send(direct, 3, 0, null, null, null);
	}
}
