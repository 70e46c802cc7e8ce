/*
 * Handles the manga detail download: the response is decoded to text, its raw bytes are cached
 * under detailUrl, and a non-empty parsed detail replaces ManhuaDetailAC.chapterList and refreshes
 * the reader's chapter count and current chapter index.
 */
package com.brabevik.ireader;

import com.brabevik.library.StorageHelper;
import com.brabevik.imanga.ManhuaDetailAC;
import com.brabevik.json.MangaDetail;
import com.brabevik.util.AppUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class DetailLoadHandler extends AsyncHttpResponseHandler {
    final MangaReader reader;

    DetailLoadHandler(MangaReader reader) {
        this.reader = reader;
    }

    /**
     * Failures are ignored, so the previous chapter list stays in use.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String responseString = AppUtils.unzipBytesToString(responseBody);
        StorageHelper.saveIndexBytes(reader, reader.detailUrl, responseBody);
        MangaDetail md = new MangaDetail(responseString);
        if (!md.isEmpty()) {
            ManhuaDetailAC.chapterList = md;
            reader.chapterCount = ManhuaDetailAC.chapterList.getChapterCount();
            reader.chapterIndex = ManhuaDetailAC.chapterList.indexOfChapter(reader.chapterName);
        }
    }
}
