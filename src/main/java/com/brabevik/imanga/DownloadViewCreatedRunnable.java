package com.brabevik.imanga;

import android.widget.AbsListView;

import com.brabevik.library.DownloadManager;
import com.brabevik.util.AppUtils;

/**
 * Wraps the download adapter in the dismiss adapter that the deletion goes through, attaches it to
 * the list, warns when the storage can't take downloads and shows the guide once. As the dismiss
 * callback it removes the dismissed manga from the downloads and saves them.
 */
class DownloadViewCreatedRunnable implements Runnable, com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback {
    final DownloadFragment fragment;

    DownloadViewCreatedRunnable(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.itemManipulation = new com.nhaarman.listviewanimations.itemmanipulation.AnimateDismissAdapter(fragment.adapter, this);
        fragment.itemManipulation.setAbsListView(fragment.listView);
        fragment.listView.setAdapter(fragment.itemManipulation);
        fragment.showStorageWarning();
        if (!AppUtils.isPreHoneycomb() && !EntranceAC.dlGuideShown) {
            fragment.listView.postDelayed(new DownloadGuideRunnable(fragment), 500);
        }
    }

    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
        // The positions come in descending order, so each removal leaves the remaining indexes
        // valid; the adapter's list is the download manager's.
        for (int position : reverseSortedPositions) {
            fragment.adapter.remove(position);
        }
        DownloadManager.saveMangas();
    }
}
