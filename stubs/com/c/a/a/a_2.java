// Stand-in for android-async-http 1.4.x BaseJsonHttpResponseHandler (ProGuard name com.c.a.a.a_2): the body as
// UTF-8 text, parsed by the subclass's b(String, boolean), handed to the text callbacks.
package com.c.a.a;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;

public abstract class a_2<T> extends h {

	/** onSuccess with the raw text and the parsed value. */
	public abstract void a(int statusCode, Header[] headers, String rawResponse, T response);

	/** onFailure with the raw text (or null) and the value parsed from it. */
	public abstract void a(int statusCode, Header[] headers, Throwable error, String rawResponse, T response);

	/** parseResponse */
	protected abstract T b(String rawResponse, boolean isFailure);

	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody) {
		String raw = text(responseBody);
		a(statusCode, headers, raw, b(raw, false));
	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		String raw = text(responseBody);
		a(statusCode, headers, error, raw, b(raw, true));
	}

	static String text(byte[] body) {
		return body == null ? null : new String(body, StandardCharsets.UTF_8);
	}
}
