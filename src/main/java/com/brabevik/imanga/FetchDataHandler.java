/*
 * Passes a successful response, with this handler carrying the target database name, to a
 * DatabaseImportTask on the app's executor; failures are ignored.
 */
package com.brabevik.imanga;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class FetchDataHandler extends AsyncHttpResponseHandler {
	final SharedApplication app;
	final String dbName;
	FetchDataHandler(SharedApplication app_, String dbName_) {
		app = app_;
		dbName = dbName_;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		app.getExecutor().execute(new DatabaseImportTask(this, response));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {
		
	}
}
