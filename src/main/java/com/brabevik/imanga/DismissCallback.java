/*
 * Runs once the dismiss animation ends: it removes each dismissed row from the book adapter, then
 * saves the recent items asynchronously.
 */
package com.brabevik.imanga;

import android.widget.AbsListView;

import com.brabevik.library.RecentItemStore;

class DismissCallback implements com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback {

	final LocalReadFragment fragment;

	DismissCallback(LocalReadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		// Positions arrive in descending order, so each removal leaves the indexes still to be
		// removed unchanged.
		for (int position : reverseSortedPositions) {
			fragment.bookAdapter.remove((int) position);
		}

		RecentItemStore.saveAsync();
	}
}
