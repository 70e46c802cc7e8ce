/*
 * Clears cached data in the background in one of two modes, chosen by the constructor used. With a
 * ClearCacheConfirmListener it clears only the cache and posts ClearCacheResultRunnable. With the
 * activity it clears the cache and zeroes cacheSize. It also deletes every non-file entry under
 * the storage path and calls DownloadManager.clearMangas, then posts ClearCacheDone.
 */
package com.brabevik.imore;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

class ClearCacheTask implements Runnable {

	final OverallStorageManager activity;
	final MaterialDialog dialog;
	// The settings' clear cache: only the image cache, then ClearCacheResultRunnable.
	final ClearCacheConfirmListener listener;
	
	ClearCacheTask(OverallStorageManager activity, MaterialDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
		this.listener = null;
	}

	ClearCacheTask(ClearCacheConfirmListener listener, MaterialDialog dialog) {
		this.activity = null;
		this.dialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// Exactly one of activity and listener is set. A non-null listener selects the settings
		// mode and returns early, so activity is never touched there.
		if (listener != null) {
			OverallStorageManager.clearCache(listener.activity.getApplicationContext());
			listener.activity.runOnUiThread(new ClearCacheResultRunnable(this));
			return;
		}
		OverallStorageManager.clearCache(activity.getApplicationContext());
		activity.cacheSize = 0;
		File f = new File(com.brabevik.library.StorageHelper.getStoragePath(activity.getApplicationContext()));
		File[] files = f.listFiles();
		// listFiles gives null when the path is missing or is not a directory, and then nothing is
		// deleted. Plain files at the top level are kept.
		if (files != null) {
			for (File child : files) {
				if (!child.isFile()) {
					com.brabevik.library.StorageHelper.deleteRecursively(child);
				}
			}
		}
		com.brabevik.library.DownloadManager.clearMangas();
		activity.runOnUiThread(new ClearCacheDone(this));
	}
}
