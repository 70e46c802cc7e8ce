/*
 * Callback that DownloadManager.notifyProgress uses to report a chapter's downloaded page count,
 * along with its manga and chapter indexes.
 */
package com.brabevik.library;

public interface DownloadProgressListener {
    public void onProgressChanged(int progress, int mangaIndex, int chapterIndex);
}
