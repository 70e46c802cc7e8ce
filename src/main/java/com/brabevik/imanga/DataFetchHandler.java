package com.brabevik.imanga;

import org.apache.http.Header;

class DataFetchHandler extends com.c.a.a.h {
	final SharedApplication app;
	DataFetchHandler(SharedApplication app_) {
		app = app_;
	}
	@Override
	public void a(int statusCode, Header[] headers, byte[] response) {
		// Decoding runs on the app executor to keep the unzip off the callback thread.
		app.getExecutor().execute(new GzipDecodeTask(this, response));
	}
	@Override
	public void a(int statusCode, Header[] headers, byte[] response,
			Throwable e) {
		// Reports status -1 to listeners when the download fails.
		SharedApplication.sendDbStatus(-1);
	}
}
