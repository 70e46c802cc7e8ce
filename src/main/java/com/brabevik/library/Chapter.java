package com.brabevik.library;

import java.io.Serializable;

/**
 * One chapter queued for download; its counters are updated by the page downloads. Serialized as
 * part of the stored download list, so its field layout matters.
 */
public class Chapter implements Serializable {
    /**
     * Stored download lists depend on this value; changing it makes them unreadable.
     */
    private static final long serialVersionUID = -3870142853826409372L;

    /**
     * Passes that may end with missing pages before the chapter counts as failed.
     */
    static final int MAX_FAILURES = 3;

    String name;
    /**
     * The chapter's page index link (cJLink).
     */
    public String refUrl;
    public int totalPages;
    public int downloadedPages;
    public int finishedPageCount;
    public int failedPageCount;
    public int failureCount;
    /**
     * Position counted from the oldest chapter; the list is sorted by it.
     */
    public int order;
    public boolean stopped;

    public Chapter(String name, String link, int pageCount, int index) {
        this.name = name;
        this.refUrl = link;
        this.totalPages = pageCount;
        this.order = index;
    }

    public String getName() {
        return name;
    }

    public String getIndexUrl() {
        return refUrl;
    }

    public int getPageCount() {
        return totalPages;
    }

    public int getIndex() {
        return order;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * A selected chapter is fetched; a deselected one is paused.
     */
    public void setSelected(boolean selected) {
        // Selecting a chapter leaves failureCount as it is; cancelDownload clears it.
        this.stopped = !selected;
    }

    /**
     * Forgets the failed passes, so that the chapter is fetched again once it is selected.
     */
    public void cancelDownload() {
        // Only the failed passes are cleared; the page counters stay.
        failureCount = 0;
    }

    /**
     * Every page is on disk.
     */
    public boolean isFinished() {
        // A chapter of 0 pages counts as finished at once.
        return downloadedPages >= totalPages;
    }

    public boolean isFailed() {
        // After 3 passes with missing pages the chapter counts as failed, but a finished chapter
        // never does.
        return failureCount >= MAX_FAILURES && !isFinished();
    }

    /**
     * Nothing is left to fetch for now: the chapter is finished, paused or failed.
     */
    public boolean isDownloaded() {
        // Any one of the three conditions takes the chapter out of the queue for now.
        return isFinished() || stopped || isFailed();
    }
}
