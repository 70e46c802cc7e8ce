/*
 * Hands a successful response to a GzipDecodeTask on the app's executor, so decoding runs there
 * rather than in the callback; a failure reports database status -1.
 */
package com.brabevik.imanga;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class DataFetchHandler extends AsyncHttpResponseHandler {
	final SharedApplication app;
	DataFetchHandler(SharedApplication app_) {
		app = app_;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		app.getExecutor().execute(new GzipDecodeTask(this, response));
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response,
			Throwable e) {
		SharedApplication.sendDbStatus(-1);
	}
}
