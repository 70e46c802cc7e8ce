/*
 * Runs after rows are dismissed: it removes each dismissed position from the bookmark adapter,
 * then asks the history store to save asynchronously.
 */
package com.brabevik.imanga;

import android.widget.AbsListView;

import com.brabevik.library.HistoryStore;

class BookmarkDismissCallback implements com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback
{
    final ManhuaBMark activity;
    
    BookmarkDismissCallback(ManhuaBMark activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(AbsListView listView, int[] deletedIds) {
        for (int i = 0; i < deletedIds.length; i++) {
            activity.adapter.remove(deletedIds[i]);
        }
        HistoryStore.saveAsync();
    }
}
