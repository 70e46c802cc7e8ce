/*
 * Persists the cache index and prunes the cache directory, then completes the callback future with
 * true, or with the thrown exception. The index is written before stale files are deleted, so a
 * failed write skips the deletion.
 */
package com.heyzap.common.sync;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CacheSyncTask implements Runnable {

	final CacheStore store;

	CacheStore cacheFiles;
	PendingFuture<Boolean> callback;

	public CacheSyncTask(CacheStore store, CacheStore cacheFiles, PendingFuture<Boolean> callback) {
		this.store = store;
		this.cacheFiles = cacheFiles;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			Long start = System.currentTimeMillis();

			writeIndex();
			deleteStaleFiles();

			Long duration = System.currentTimeMillis()-start;
			Logger.debug("(CACHE) Sync took %dms", duration);
	
			callback.set(true);
		} catch (Exception e) {
			Logger.trace(e);
			callback.setException(e);
		}
	}

	private void writeIndex() throws IOException, JSONException {
		JSONObject data = new JSONObject();
		JSONArray files = new JSONArray();

		// Stale entries are left out of the index, and an entry whose JSON cannot be built is
		// logged and skipped instead of failing the whole write.
		for (CacheEntry entry : store.entryMap.values()) {
			if (entry.isStale()) {
				continue;
			}
			try {
				files.put(entry.toJson());
			} catch (JSONException e) {
				Logger.trace(e);
			}
		}
		
		data.put(CacheStore.KEY_ENTRIES, files);
		data.put(CacheStore.KEY_VERSION, CacheStore.VERSION);

		FileWriter writer;
		
		writer = new FileWriter(cacheFiles.getIndexFile());
		try {
			writer.write(data.toString());
			writer.flush();
		} finally {
			// Closing in finally releases the file handle even when the write throws.
			writer.close();
		}
	}

	private void deleteStaleFiles() {
		ArrayList<String> files = new ArrayList<String>();

		for (CacheEntry entry : cacheFiles.getEntries()) {
			files.add(entry.getFile().getAbsolutePath());
		}

		// The index file joins the keep list so the sweep below does not delete the index just
		// written.
		files.add(cacheFiles.getIndexFile().getAbsolutePath());

		for (File f : cacheFiles.getCacheDir().listFiles()) {
			String path = f.getAbsolutePath();

			if (!files.contains(path)) {
				f.delete();
			}
		}
	}
}
