/*
 * Reacts to pager page changes: it tells the reader, cancels the hide timer, and sets atFirstPage
 * and atLastPage, which FlingListener uses for chapter switching. The first page may hide visible
 * bars or show the edge hint, middle pages hide visible bars, and the last page shows the edge
 * hint.
 */
package com.brabevik.ireader;

import com.brabevik.imanga.EntranceAC;

class PageChangeListener implements PageChangeCallback {
    final MangaReader reader;

    PageChangeListener(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onPageSelected(final int pos) {
        reader.onPageChanged(pos);
        if (reader.hideTimer != null) reader.hideTimer.cancel();
        if (reader.readerPager.currentView != null && reader.readerPager.currentView.imageView != null
                && reader.readerPager.currentView.imageView.isScaling() && reader.readerPager.currentView.imageView.touchMode == 1) {
        }
        // A single-page chapter takes this branch at position 0, so both flags become true.
        if (pos == reader.getPageCount() - 1) {
            reader.atLastPage = true;
            if (pos == 0) {
                reader.atFirstPage = true;
            } else {
                reader.atFirstPage = false;
            }
            reader.showEdgeHint(false);
        } else if (pos == 0) {
            // At page 0 visible bars are hidden only when auto-hide and animated bars are both
            // set; with the bar already hidden the edge hint shows instead.
            if (reader.getSupportActionBar().isShowing()) {
                if (EntranceAC.autoHideBars && EntranceAC.animateBars) reader.hideBars(true);
            } else {
                reader.showEdgeHint(false);
            }
            if (reader.getPageCount() == 1)
                reader.atLastPage = true;
            else
                reader.atLastPage = false;
            reader.atFirstPage = true;
            reader.updateNavButtons();
        } else {
            if (reader.getSupportActionBar().isShowing() ||
                    reader.bottomBar.isShown()) {
                reader.hideBars(false);
            }
            reader.atLastPage = false;
            reader.atFirstPage = false;
            reader.updateNavButtons();
        }
    }
}
