/*
 * Turns flings on the reader into chapter changes once the reader is at a chapter boundary. A
 * fling counts as vertical or horizontal when its velocity is at least 100, its travel at least 30
 * and it is longer on that axis than the other. In page mode the image must also fit the view or
 * be scrolled to the matching edge; in scroll mode the reader's chapter start and end flags
 * decide.
 */
package com.brabevik.ireader;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.polites.android.GestureImageView;

class FlingListener extends GestureDetector.SimpleOnGestureListener {
    final MangaReader reader;

    FlingListener(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float veloX, float veloY) {
        // Fling callbacks can deliver a null start event, so positions are read only when both
        // events exist.
        if (reader.currentPageView != null && reader.currentPageView.imageView != null && e1 != null && e2 != null) {
            boolean swipeV = false, swipeH = false;
            // dx and dy are start minus end, so a positive value means the finger moved left or
            // up.
            float dx = e1.getX() - e2.getX();
            float dy = e1.getY() - e2.getY();
            swipeV = Math.abs(veloY) >= 100 && Math.abs(dy) >= 30
                    && Math.abs(dy) > Math.abs(dx);
            swipeH = Math.abs(veloX) >= 100 && Math.abs(dx) >= 30
                    && Math.abs(dx) > Math.abs(dy);
            if (!reader.scrollMode) {
                if (GestureImageView.vertical) {
                    if (swipeV) {
                        boolean result = false;
                        // An image no taller than the view cannot scroll, so it counts as being at
                        // both edges.
                        boolean hit = (reader.currentPageView.imageView.getScaledHeight() <= reader.currentPageView.imageView.viewHeight);
                        if (dy > 0) {
                            // An upward fling on the last page moves to the next chapter, and a
                            // downward fling on the first page to the previous one.
                            result = reader.atLastPage &&
                                    (hit || (!hit && reader.currentPageView.imageView.atBottomEdge));
                            if (result) {
                                reader.prepareChapterSwitch();
                                reader.loadNextChapter();
                            }
                        } else {
                            result = reader.atFirstPage &&
                                    (hit || (!hit && reader.currentPageView.imageView.atTopEdge));
                            if (result) reader.loadPreviousChapter(true);
                        }
                    }
                    // horizontal swipe
                } else if (swipeH) {
                    boolean result = false;
                    boolean hit = (reader.currentPageView.imageView.getScaledWidth() <= reader.currentPageView.imageView.viewWidth);

                    if (dx > 0) {
                        result = reader.atLastPage && (hit || (!hit && reader.currentPageView.imageView.atRightEdge));
                        if (result) {
                            reader.prepareChapterSwitch();
                            // Pages are reversed in right-to-left mode, so the last pager position
                            // is the chapter's first page and a leftward fling there goes back a
                            // chapter.
                            if (MangaReader.rightToLeft) {
                                reader.loadPreviousChapter(true);
                            } else {
                                reader.loadNextChapter();
                            }
                        }
                    } else {
                        // backward
                        result = reader.atFirstPage && (hit || !hit && reader.currentPageView.imageView.atLeftEdge);
                        if (result) {
                            if (MangaReader.rightToLeft) {
                                reader.loadNextChapter();
                            } else {
                                reader.loadPreviousChapter(true);
                            }
                        }
                    }

                }
            } else {
                if (dy > 0 && reader.atChapterEnd) {
                    reader.prepareChapterSwitch();
                    reader.loadNextChapter();
                } else if (dy < 0 && reader.atChapterStart) {
                    reader.loadPreviousChapter(true);
                }

            }
        }
        // Returns false so the fling is never reported as consumed.
        return false;
    }
}
