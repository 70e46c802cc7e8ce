/*
 * Feeds every touch on the page list to the reader's gesture detector but never intercepts, so the
 * list and its pages still get each event. The other two callbacks are empty because no gesture is
 * ever taken over.
 */
package com.brabevik.ireader;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

class ReaderTouchListener implements RecyclerView.OnItemTouchListener {

    final MangaReader reader;
    final android.support.v4.view.GestureDetectorCompat gestureDetector;

    ReaderTouchListener(final MangaReader mangaReader, final android.support.v4.view.GestureDetectorCompat gestureDetector) {
        reader = mangaReader;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
