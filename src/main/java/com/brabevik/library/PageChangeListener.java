package com.brabevik.library;

/**
 * Told by DownloadManager whenever a page of the active download is saved.
 */
public interface PageChangeListener {
    /**
     * mangaIndex tells which manga the count belongs to.
     */
    void onPageChanged(int downloadedPages, int mangaIndex);
}
