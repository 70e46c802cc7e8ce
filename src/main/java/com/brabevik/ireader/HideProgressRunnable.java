/*
 * Hides the reader's load progress bar and puts back its default progress drawable.
 * PageImageLoadListener posts it 500 ms after the last page completes, so the red finished state
 * shows briefly first.
 */
package com.brabevik.ireader;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final PageImageLoadListener owner;
    HideProgressRunnable(PageImageLoadListener l){
        owner=l;
    }
    @Override
    public void run() {
        owner.reader.loadProgressBar.setVisibility(View.GONE);
        owner.reader.loadProgressBar.setProgressDrawable(owner.reader.getResources().getDrawable(R.drawable.default_progress));
    }
}
