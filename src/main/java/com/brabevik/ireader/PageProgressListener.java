/*
 * Forwards a page's download progress to its view: scroll mode updates the list item with a 0 to 1
 * fraction, page mode posts a whole percentage to the page view.
 */
package com.brabevik.ireader;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class PageProgressListener implements ImageLoadingProgressListener {
    final MangaReader reader;
    final int pageIndex;

    PageProgressListener(MangaReader reader, int pageIndex) {
        this.reader = reader;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        int readViewIndex = pageIndex;
        // Two-page volumes use two pager items per image, so image 3 reports to item 6.
        if (MangaReader.twoPageVol) readViewIndex = 2 * pageIndex;
        if (reader.scrollMode) {
            float progress = (float) current / (float) total;
            reader.updateItemProgress(progress, readViewIndex);
        } else {
            // Float division keeps precision before truncation: 512 of 2048 bytes gives 25.
            int percent = (int) (((float) current / total) * 100);
            ManhuaGestureImageRL mglview = reader.getPageView(readViewIndex);
            if (mglview != null) mglview.postMessage(percent);
        }
    }
}
