package com.brabevik.imanga;

/**
 * Shows the free storage space again in the list header.
 */
class CacheRefreshRunnable implements Runnable {
    final DownloadFragment fragment;

    CacheRefreshRunnable(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The header view is read from the fragment when this runs, not when it is created.
        fragment.updateCacheSize(fragment.cacheSizeView);
    }
}
