/*
 * Writes a favorites snapshot to disk on the store's save thread. An empty snapshot is skipped
 * unless the store was emptied on purpose (dirty), so an unloaded store never overwrites the file.
 */
package com.brabevik.library;

import com.brabevik.imanga.SharedApplication;

import java.util.ArrayList;

final class FavSaveTask implements Runnable {
	final ArrayList<Favorite> snapshot;

	FavSaveTask(ArrayList<Favorite> snapshot) {
		this.snapshot = snapshot;
	}

	@Override
	public void run() {
		if (FavoriteStore.allTitled()
				&& (FavoriteStore.dirty || snapshot.size() != 0)) {
			StorageHelper.saveObject(
					snapshot,
					StorageHelper.getFavComicsPath(SharedApplication.appContext));
			FavoriteStore.dirty = false;

		}
	}

}
