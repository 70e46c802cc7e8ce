package com.brabevik.ireader;

import android.view.View;

class ScrollPageProgressListener implements com.e.a.b.f.b_2 {

    final PageAdapter adapter;
    final PageViewHolder holder;

    ScrollPageProgressListener(PageAdapter pageAdapter, PageViewHolder pageHolder) {
        adapter = pageAdapter;
        holder = pageHolder;
    }


    @Override
    public void a(String imageUri, View view, int current, int total) {
        // Progress is a fraction from 0 to 1; a zero total would divide by zero in float and give
        // NaN or infinity.
        holder.progressBar.setProgress(((float)current)/total);
    }
}
