/*
 * Sets one page's circular progress bar to the fraction of the image loaded so far.
 */
package com.brabevik.ireader;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ScrollPageProgressListener implements ImageLoadingProgressListener {

    final PageAdapter adapter;
    final PageViewHolder holder;

    ScrollPageProgressListener(PageAdapter pageAdapter, PageViewHolder pageHolder) {
        adapter = pageAdapter;
        holder = pageHolder;
    }


    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // For example, 250 of 1000 bytes gives 0.25. A total of 0 gives NaN or infinity.
        holder.progressBar.setProgress(((float)current)/total);
    }
}
