/*
 * Stores a successful download's bytes under cacheKey, then decompresses them into tag data. Only
 * non-empty tag data replaces the shared tag source and triggers a tag-changed broadcast; failures
 * are ignored.
 */
package com.brabevik.imanga;

import com.brabevik.json.RecommendAndTags;
import com.brabevik.library.StorageHelper;
import com.brabevik.util.AppUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class CacheWriteHandler extends AsyncHttpResponseHandler {
	final SharedApplication app;
	final String cacheKey;
	CacheWriteHandler(SharedApplication app_, String cacheKey_) {
		app = app_;
		cacheKey = cacheKey_;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		// The compressed bytes are saved before parsing, so they stay cached even when the parsed
		// tags turn out empty.
		StorageHelper.saveIndexBytes(app.getApplicationContext(), cacheKey, response);
		String raw = AppUtils.unzipBytesToString(response);
		RecommendAndTags tmpTags = new RecommendAndTags(raw);
		if (!tmpTags.isEmpty()) {
			SharedApplication.tagSource = tmpTags;
			app.broadcastTagChanged();
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {
	}
}
