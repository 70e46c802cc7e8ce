/*
 * Redraws one comic's row on the UI thread after a progress callback: the progress arc, the page
 * count and the state, then the free-space header. Only a row currently on screen is touched; rows
 * off screen pick up the new values when the adapter binds them again.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevik.library.DownloadManager;
import com.brabevik.library.MangaDetail;
import com.github.lzyzsd.circleprogress.ArcProgress;

class ProgressUpdater implements Runnable {
    final DownloadFragment fragment;
    final int position;

    public ProgressUpdater(DownloadFragment downloadFragment, int position) {
        this.fragment = downloadFragment;
        this.position = position;
    }

    @Override
    public void run() {
        MangaDetail book = DownloadManager.getManga(this.position);
        if (book != null) {
            int[] pageCounts = book.getPageCounts();
            // List children cover only the visible rows and include the header, hence the +1:
            // index 5 with first visible position 3 gives child 5 - 3 + 1 = 3.
            int childIndex = this.position - this.fragment.listView.getFirstVisiblePosition() + 1;
            if (childIndex < this.fragment.listView.getChildCount()) {
                View view = this.fragment.listView.getChildAt(childIndex);
                // getChildAt returns null for a negative index, so a row scrolled above the window
                // is skipped here.
                if (view != null) {
                    ArcProgress progress = (ArcProgress) view.findViewById(R.id.dlProgressBar);
                    RelativeLayout row = (RelativeLayout) view.findViewById(R.id.rowContent);
                    progress.setProgress(pageCounts[1] == 0 ? 0 : pageCounts[0] * 100 / pageCounts[1]);
                    ((TextView) view.findViewById(R.id.imageLoadedCount)).setText(pageCounts[0] + "/" + pageCounts[1]);
                    TextView status = (TextView) view.findViewById(R.id.textview_dlstate);
                    fragment.updateItemState(status, progress, row, book, this.position);
                }
            }
            fragment.updateCacheSize(fragment.cacheSizeView);
        }
    }
}
