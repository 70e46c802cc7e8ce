/*
 * Tracks the reader's current position while in scroll mode and handles the list's edges.
 * onScrolled clears both edge flags and updates currentPosition from the first fully visible item.
 * onScrollStateChanged hides the controls when a scroll starts. When a scroll stops at an edge it
 * shows a hint the first time, and calls goPrevious or goNext(true) when the previous stop was
 * also at that edge. Any onScrolled call in between clears the flags, so the count starts again.
 */
package com.brabevik.ireader;

import android.support.v7.widget.RecyclerView;

class ReaderScrollListener extends RecyclerView.OnScrollListener {

    private int visibleIndex;
    final MangaReader reader;

    ReaderScrollListener(final MangaReader mangaReader) {
        reader = mangaReader;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (reader.pageLayoutManager==null || !reader.scrollMode)
            return;

        reader.atTop = reader.atBottom = false;

        visibleIndex = reader.pageLayoutManager.findFirstCompletelyVisibleItemPosition();
        // No item may be fully visible, for example when a page is taller than the screen, so the
        // first partly visible item is used.
        if (visibleIndex==-1) visibleIndex = reader.pageLayoutManager.findFirstVisibleItemPosition();

        // -1 again means there are no visible items. The position is kept but listeners are still
        // told about it.
        if (visibleIndex==-1) {
            visibleIndex = reader.currentPosition;
            reader.onPositionChanged(reader.currentPosition);
        } else if (visibleIndex != reader.currentPosition) {
            reader.currentPosition = visibleIndex;
            reader.onPositionChanged(reader.currentPosition);
        }
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (!reader.scrollMode)
            return;

        // The flags from the previous idle state are saved before they are recomputed below.
        boolean last_top = reader.atTop;
        boolean last_bot = reader.atBottom;

        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            boolean bar1 = reader.getSupportActionBar().isShowing();
            boolean bar2 = reader.navButton.isShown();
            if (bar1 || bar2)
                reader.setControlsVisible(false);
        } else {
            // Reaching an edge once shows a hint; stopping at the same edge again navigates
            reader.atTop = reader.isAtTop();
            if (reader.atTop) {
                if (last_top) {
                    reader.onTopEdgeReached();
                    reader.goPrevious();
                } else {
                    reader.showEdgeHint(false);
                }
            } else {
                // The bottom is only checked when the list is not at the top.
                reader.atBottom = reader.isAtBottom();
                if (reader.atBottom) {
                    if (last_bot)
                        reader.goNext(true);
                    else
                        reader.showEdgeHint(false);
                }
            }
        }
    }
}
