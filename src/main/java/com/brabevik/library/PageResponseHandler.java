/*
 * Handles the HTTP result of one PageDownloadTask by updating the shared Chapter counters. A
 * success writes the body to the page file and reports progress; a failure or cancel counts one
 * failed page, and a retry takes one back. onFinish counts the page as finished. The handler that
 * finishes the chapter's last page saves the list, sets the position to idle and starts the next
 * prefetch.
 */
package com.brabevik.library;

import android.os.Handler;

import com.brabevik.imanga.SharedApplication;
import com.brabevik.util.StorageUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.ByteArrayInputStream;

import org.apache.http.Header;

class PageResponseHandler extends AsyncHttpResponseHandler {

    final PageDownloadTask task;

    PageResponseHandler(PageDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        // The page is counted as downloaded before the file is written.
        this.task.chapter.downloadedPages++;

        if (StorageHelper.copyStreamToFile(new ByteArrayInputStream(responseBody), this.task.filePath)) {
            // Clamped so progress never goes past the chapter's page count.
            if (this.task.chapter.downloadedPages >= this.task.chapter.getPageCount())
                this.task.chapter.downloadedPages = this.task.chapter.getPageCount();
            if (!DownloadManager.notifyProgress(this.task.chapter.downloadedPages, this.task.mangaIndex, this.task.chapterIndex))
                return;
        } else if (StorageUtils.getAvailableMegabytes(StorageHelper.getStoragePath(SharedApplication.appContext)) < 5L) {
            // A failed write with under 5 MB free stops every chapter and cancels downloads, so
            // prefetch will not try again. The toast is posted to the main looper, because a Toast
            // must be shown on the main thread.
            DownloadManager.resetChapters();
            DownloadManager.cancelDownloads();
            if (SharedApplication.appContext != null) {
                Handler h = new Handler(SharedApplication.appContext.getMainLooper());
                h.post(new ShowToastTask(this));
            }
        }
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.task.chapter.failedPageCount++;

    }

    @Override
    public void onCancel() {
        this.task.chapter.failedPageCount++;
    }

    @Override
    public void onRetry(int retryNo) {
        this.task.chapter.failedPageCount--;
    }

    @Override
    public void onFinish() {
        // Runs after success and failure alike, so finishedPageCount counts every page that has
        // been handled.
        this.task.chapter.finishedPageCount++;
        // With 12 pages, only the call that raises the count to 12 goes on to complete the
        // chapter.
        if ((this.task.parser == null) || (this.task.chapter.finishedPageCount < this.task.parser.getCount()))
            return;

        if ((!this.task.chapter.isDownloaded()) && (this.task.chapter.failedPageCount > 0))
            this.task.chapter.failureCount++;
        this.task.chapter.finishedPageCount = 0;
        // The chapter's state is saved before position goes idle and the next prefetch starts, so
        // that prefetch sees the updated counters.
        DownloadManager.saveMangas();
        DownloadManager.setPosition(-1, -1);
        DownloadManager.startPrefetch();
    }
}
