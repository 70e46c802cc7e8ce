package com.brabevik.ireader;

import android.view.MotionEvent;
import android.view.View;

/**
 * Leaves the touches that reach the pager to its paging: its gesture detector has seen them already.
 */
class PagerTouchListener implements View.OnTouchListener {
    final VerticalManhuaPager pager;

    PagerTouchListener(VerticalManhuaPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the pager's own touch handling still
        // receives it.
        return false;
    }
}
