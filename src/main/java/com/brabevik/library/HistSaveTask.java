/*
 * Writes a history snapshot on the history save thread. An empty snapshot is written only after a
 * deliberate emptying, and any entry with an empty title blocks the write.
 */
package com.brabevik.library;

import com.brabevik.imanga.SharedApplication;

import java.util.ArrayList;

final class HistSaveTask implements Runnable {
	final ArrayList<HistoryEntry> snapshot;

	HistSaveTask(ArrayList<HistoryEntry> snapshot) {
		this.snapshot = snapshot;
	}

	@Override
	public void run() {
		if (HistoryStore.allTitled()
				&& (HistoryStore.dirty || snapshot.size() != 0)) {
			StorageHelper.saveObject(
					snapshot,
					StorageHelper.getHisComicsPath(SharedApplication.appContext));
			HistoryStore.dirty = false;

		}
	}

}
