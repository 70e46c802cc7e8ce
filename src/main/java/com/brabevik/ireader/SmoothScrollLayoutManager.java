/*
 * Linear layout manager whose smoothScrollToPosition uses a DownwardSmoothScroller built with this
 * manager and the stored context. All other behavior comes from LinearLayoutManager.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    private Context context;

    public SmoothScrollLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // A new scroller is made for each call. startSmoothScroll stops any smooth scroll already
        // running before starting this one.
        LinearSmoothScroller smoothScroller = new DownwardSmoothScroller(this, context);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
