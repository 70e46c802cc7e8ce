/*
 * Receives the outcome of one SourceFragment.loadList request and clears the fragment's loading
 * flag and bar on success and on failure alike. On success the body is unzipped, parsed into a
 * MangaPage and handed to showPage, which appends it when nextPage is set.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.Toast;

import com.brabevik.json.MangaPage;
import com.brabevik.util.AppUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Shows a downloaded page of a tag's manga list.
 */
class TagListResponseHandler extends AsyncHttpResponseHandler {
	final SourceFragment fragment;
	final boolean nextPage;

	TagListResponseHandler(SourceFragment fragment, boolean nextPage) {
		this.fragment = fragment;
		this.nextPage = nextPage;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		// Clearing the flag lets loadList accept the next request; if it stayed set, every later
		// page load would return early.
		fragment.loading = false;
		fragment.loadingBar.setVisibility(View.GONE);
		fragment.showPage(new MangaPage(AppUtils.unzipBytesToString(response)), nextPage);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
		fragment.loading = false;
		fragment.loadingBar.setVisibility(View.GONE);
		// On failure the page stays as it was; the next bind of the last card calls loadList again
		// and so retries.
		Toast.makeText(SharedApplication.appContext, R.string.please_check_network, Toast.LENGTH_SHORT).show();
	}
}
