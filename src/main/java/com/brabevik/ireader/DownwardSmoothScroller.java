/*
 * Smooth scroller that always moves straight down, at a fixed speed per pixel.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

class DownwardSmoothScroller extends LinearSmoothScroller {

    final SmoothScrollLayoutManager layoutManager;

    DownwardSmoothScroller(SmoothScrollLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // The target position is ignored: a vector of (0, 1) means the target is below, so this
        // scroller never scrolls up.
        return new PointF(0.0f, 1.0f);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel. At 400 dpi this gives 2.5 ms, so 1000 pixels take about 2.5
        // seconds.
        return 1000f/displayMetrics.densityDpi;
    }
}
