// Stand-in for android-async-http 1.4.x AsyncHttpResponseHandler (ProGuard name com.c.a.a.h): the callbacks of one
// request. They run on the Looper of the thread that created the handler, or directly on the request thread when that
// thread has no Looper (or the request is synchronous, see ab).
package com.c.a.a;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

public abstract class h {
	final Looper looper = Looper.myLooper();

	/** onSuccess: a 2xx answer. */
	public abstract void a(int statusCode, Header[] headers, byte[] responseBody);

	/** onFailure: a non-2xx answer, or statusCode 0 with the I/O error. */
	public abstract void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

	/** onRetry */
	public void a(int retryNo) {
	}

	/** onFinish: after the success or failure callback. */
	public void c() {
	}

	/** onCancel (this stand-in's clients offer no cancelling, so it is never called). */
	public void d() {
	}

	// what: 0 success, 1 failure, 2 retry (status = retry number), 3 finish
	void send(boolean direct, final int what, final int status, final Header[] headers, final byte[] body,
			final Throwable error) {
		Runnable r = new Runnable() {
			public void run() {
				if (what == 0) h.this.a(status, headers, body);
				else if (what == 1) h.this.a(status, headers, body, error);
				else if (what == 2) h.this.a(status);
				else h.this.c();
			}
		};
		if (direct || looper == null) r.run();
		else new Handler(looper).post(r);
	}
}
