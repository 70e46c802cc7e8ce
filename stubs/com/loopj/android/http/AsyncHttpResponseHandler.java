// Stand-in for android-async-http 1.4.x AsyncHttpResponseHandler: the callbacks of one request. They run on the
// Looper of the thread that created the handler, or directly on the request thread when that thread has no Looper
// (or the request is synchronous, see SyncHttpClient).
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

public abstract class AsyncHttpResponseHandler {
	final Looper looper = Looper.myLooper();

	/** A 2xx answer. */
	public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

	/** A non-2xx answer, or statusCode 0 with the I/O error. */
	public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

	public void onRetry(int retryNo) {
	}

	/** After the success or failure callback. */
	public void onFinish() {
	}

	/** This stand-in's clients offer no cancelling, so it is never called. */
	public void onCancel() {
	}

	// what: 0 success, 1 failure, 2 retry (status = retry number), 3 finish
	void send(boolean direct, final int what, final int status, final Header[] headers, final byte[] body,
			final Throwable error) {
		Runnable r = new Runnable() {
			public void run() {
				if (what == 0) onSuccess(status, headers, body);
				else if (what == 1) onFailure(status, headers, body, error);
				else if (what == 2) onRetry(status);
				else onFinish();
			}
		};
		if (direct || looper == null) r.run();
		else new Handler(looper).post(r);
	}
}
