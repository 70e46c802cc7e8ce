/*
 * Removes each dismissed row from the owning activity's adapter and then saves the manga list. The
 * callback gives the positions in reverse-sorted order, so removing one never shifts the index of
 * a position still to be removed.
 */
package com.brabevik.imanga;

import android.widget.AbsListView;

import com.brabevik.library.DownloadManager;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class ItemDismissHandler implements OnDismissCallback {
	final DlChAc owner;
	
	ItemDismissHandler(DlChAc activity) {
		owner = activity;
	}
	
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		for (int position : reverseSortedPositions) {
			owner.adapter.remove(position);
		}
		DownloadManager.saveMangas();
	}
}
