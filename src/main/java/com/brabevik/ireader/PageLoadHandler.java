/*
 * Handles the chapter page index download: the response is decoded, its raw bytes are cached under
 * chapterUrl, and, if the reader has no pages yet, it is parsed into pageList and shown.
 */
package com.brabevik.ireader;

import android.widget.Toast;

import com.brabevik.library.StorageHelper;
import com.brabevik.json.PageList;
import com.brabevik.util.AppUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PageLoadHandler extends AsyncHttpResponseHandler {
    final MangaReader reader;

    PageLoadHandler(MangaReader reader) {
        this.reader = reader;
    }

    /**
     * A failed index leaves the reader without pages, and the user is asked to check the network.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (reader != null) Toast.makeText(reader, R.string.please_check_network, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String responseString = AppUtils.unzipBytesToString(responseBody);
        // An undecodable body is dropped before anything is cached.
        if (responseString == null) return;
        if (reader != null) {
            StorageHelper.saveIndexBytes(reader, reader.chapterUrl, responseBody);
            // An existing non-empty pageList is kept, so a later response for the same chapter
            // does not rebuild the pages.
            if (reader.pageList == null || reader.pageList.getCount() == 0) {
                reader.pageList = new PageList(responseString);
                // onPagesLoaded runs only if loading was not cancelled and auto-load is on, but
                // the pages are shown in either case.
                if (!reader.loadCancelled && reader.autoLoadEnabled) reader.onPagesLoaded();
                reader.showPages(reader.buildPageItems(reader.pageList), true);
            }
        }
    }
}
