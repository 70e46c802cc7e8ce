package com.brabevik.imanga;

import android.widget.AbsListView;

import com.brabevik.library.HistoryStore;

/**
 * Removes the dismissed entries from the history, then saves it.
 */
class HistoryDismissCallback implements com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback {
	final HistoryFragment fragment;

	HistoryDismissCallback(HistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		// The positions come in descending order, so each removal leaves the remaining indexes
		// valid; the adapter's list is the store's.
		for (int position : reverseSortedPositions) {
			fragment.adapter.remove(position);
		}
		HistoryStore.saveAsync();
	}
}
