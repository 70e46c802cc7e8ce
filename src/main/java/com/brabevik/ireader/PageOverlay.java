package com.brabevik.ireader;

import android.view.MotionEvent;

/**
 * What lies over the pages: told the taps on a page.
 */
public interface PageOverlay {
    /**
     * Called with single taps confirmed by the pager's gesture detector.
     */
    void handleTap(MotionEvent event);
}
