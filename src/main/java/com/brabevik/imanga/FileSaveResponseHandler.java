package com.brabevik.imanga;

import android.content.Context;

import com.brabevik.library.StorageHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Stores the downloaded bytes as the index file of the url; a failure keeps the stored copy.
 */
class FileSaveResponseHandler extends AsyncHttpResponseHandler {
	final Context context;
	final String url;

	FileSaveResponseHandler(Context context_, String url_) {
		context = context_;
		url = url_;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		StorageHelper.saveIndexBytes(context, url, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {
	}
}
