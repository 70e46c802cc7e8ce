/*
 * Downloads one page of a chapter; DownloadManager.downloadPages queues one task per missing page.
 * An invalid page URL counts at once as a failed and finished page. A valid URL is fetched with
 * the shared HTTP client, and PageResponseHandler takes the response. The counters it updates
 * belong to the Chapter shared by every page task of that chapter.
 */
package com.brabevik.library;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.brabevik.imanga.SharedApplication;
import com.brabevik.json.PageList;
import com.brabevik.util.HttpHelper;

final class PageDownloadTask implements Runnable {
    final PageList parser;
    final int pageNumber;
    final Chapter chapter;
    final String filePath;
    final int mangaIndex, chapterIndex;

    PageDownloadTask(PageList parser, int pageNumber, Chapter chapter, String filePath, int mangaIndex, int chapterIndex) {
        this.parser = parser;
        this.pageNumber = pageNumber;
        this.chapter = chapter;
        this.filePath = filePath;
        this.mangaIndex = mangaIndex;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void run() {

        // shutdownNow in cancelDownloads interrupts the pool's threads; an interrupted task does
        // nothing.
        if (!Thread.currentThread().isInterrupted()) {
            String pageRef = this.parser.getPageRef(this.pageNumber);
            String pageUrl = this.parser.getPageUrl(this.pageNumber);
            if (!URLUtil.isValidUrl(pageUrl)) {
                this.chapter.failedPageCount++;
                this.chapter.finishedPageCount++;
                // Only the task that brings finishedPageCount up to the page count completes the
                // chapter. For example, with 12 pages, the task that reaches 12 goes on past this
                // point.
                if (this.parser == null || this.chapter.finishedPageCount < this.parser.getCount())
                    return;

                // failureCount rises once per chapter pass that had any failed page and left the
                // chapter undownloaded; the page counter is then reset for the next pass.
                if ((!this.chapter.isDownloaded()) && (this.chapter.failedPageCount > 0))
                    this.chapter.failureCount++;
                this.chapter.finishedPageCount = 0;
                DownloadManager.saveMangas();
                DownloadManager.setPosition(-1, -1);
                DownloadManager.startPrefetch();
            } else {

                // The client is shared by every page task, so headers left over from an earlier
                // page are cleared before this page's referer is set.
                HttpHelper.getSyncClient().removeAllHeaders();
                if (!TextUtils.isEmpty(pageRef)) {
                    HttpHelper.getSyncClient().addHeader("Referer", pageRef);

                }

                HttpHelper.getSyncClient().addHeader(
                        "User-Agent", SharedApplication.getUserAgent());
                HttpHelper.getSyncClient().get(pageUrl, new PageResponseHandler(this));
            }
        }
    }
}
