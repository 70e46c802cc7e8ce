// Stand-in for the Fyber SDK's core (readable name): the runner that the operations of com.fyber.b run on, the app id
// that com.fyber.Fyber starts the SDK with, and plain HTTP GETs to the ad source. The ad source is the host
// fyber-ads.example, served by the loopback server stubs/server (stubs/server/data/fyber-ads.example).
package com.fyber;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SdkCore {
	public static final String ADS_URL = "http://fyber-ads.example/";
	public static String appId;
	private static final ExecutorService runner = Executors.newCachedThreadPool();

	public static ExecutorService getRunner() {
		return runner;
	}

	/** The body of a GET of the URL, as text; an answer other than 200 throws an IOException. */
	public static String get(final String url, final int timeoutSeconds) throws IOException {
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeoutSeconds * 1000);
		connection.setReadTimeout(timeoutSeconds * 1000);
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = connection.getInputStream()) {
			final byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
		}
		return body.toString("UTF-8");
	}
}
