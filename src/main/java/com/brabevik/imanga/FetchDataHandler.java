package com.brabevik.imanga;

import org.apache.http.Header;

class FetchDataHandler extends com.c.a.a.h {
	final SharedApplication app;
	final String dbName;
	FetchDataHandler(SharedApplication app_, String dbName_) {
		app = app_;
		dbName = dbName_;
	}
	@Override
	public void a(int statusCode, Header[] headers, byte[] response) {
		// The import is passed to the executor so the database work is kept off the callback
		// thread.
		app.getExecutor().execute(new DatabaseImportTask(this, response));
	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {
		
	}
}
