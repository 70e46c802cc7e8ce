package com.brabevik.ireader;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Hands a tap on a page of the pager to what lies over the pages.
 */
class PagerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VerticalManhuaPager pager;

    PagerGestureListener(VerticalManhuaPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // pageOverlay may be null; then the tap is dropped but still reported as handled.
        if (pager.pageOverlay != null) {
            pager.pageOverlay.handleTap(e);
        }
        return true;
    }
}
