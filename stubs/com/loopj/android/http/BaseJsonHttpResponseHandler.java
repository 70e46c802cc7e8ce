// Stand-in for android-async-http 1.4.x BaseJsonHttpResponseHandler: the body as UTF-8 text, parsed by the
// subclass's parseResponse, handed to the text callbacks.
package com.loopj.android.http;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;

public abstract class BaseJsonHttpResponseHandler<T> extends AsyncHttpResponseHandler {

	/** With the raw text and the parsed value. */
	public abstract void onSuccess(int statusCode, Header[] headers, String rawResponse, T response);

	/** With the raw text (or null) and the value parsed from it. */
	public abstract void onFailure(int statusCode, Header[] headers, Throwable error, String rawResponse, T response);

	protected abstract T parseResponse(String rawResponse, boolean isFailure);

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String raw = text(responseBody);
		// An exception thrown by parseResponse reaches the caller here; the library catches it and
		// calls onFailure instead.
		onSuccess(statusCode, headers, raw, parseResponse(raw, false));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		String raw = text(responseBody);
		onFailure(statusCode, headers, error, raw, parseResponse(raw, true));
	}

	static String text(byte[] body) {
		return body == null ? null : new String(body, StandardCharsets.UTF_8);
	}
}
