package com.brabevik.ireader;

import com.brabevik.library.StorageHelper;
import com.brabevik.json.PromoList;
import com.brabevik.util.AppUtils;

import org.apache.http.Header;

/**
 * Handles the response for a chapter's page index.
 */
class PageLoadHandler extends com.c.a.a.h {
    final MangaReader reader;

    PageLoadHandler(MangaReader reader) {
        this.reader = reader;
    }

    /**
     * Failures are ignored, so no pages appear.
     */
    @Override
    public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] responseBody) {
        String responseString = AppUtils.unzipBytesToString(responseBody);
        if (responseString == null) return;
        if (reader != null) {
            // The raw bytes are cached before parsing, so later loads can read the index without
            // the network.
            StorageHelper.saveIndexBytes(reader, reader.chapterUrl, responseBody);
            // A page list that is already filled is never replaced by a late response.
            if (reader.pageList == null || reader.pageList.getCount() == 0) {
                reader.pageList = new PromoList(responseString);
                if (!reader.loadCancelled && reader.autoLoadEnabled) reader.onPagesLoaded();
                reader.showPages(reader.buildPageItems(reader.pageList), true);
            }
        }
    }
}
