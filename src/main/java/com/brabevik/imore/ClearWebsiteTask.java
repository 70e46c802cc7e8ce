/*
 * Clears the data behind one storage row, then posts ClearWebsiteDone to the UI thread.
 */
package com.brabevik.imore;

import com.afollestad.materialdialogs.MaterialDialog;

class ClearWebsiteTask implements Runnable {

	final ClearDialogCallback callback;
	final MaterialDialog dialog;
	
	ClearWebsiteTask(ClearDialogCallback callback, MaterialDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		// The position picks the action: size+3 clears other data, size+2 clears the cache, and
		// anything else is a website whose name is read at sizeItems index position-1. With 4
		// items, position 7 is other data and position 6 is the cache.
		if (callback.position == OverallStorageManager.sizeItems.size() + 3) {
			callback.itemListener.activity.clearOtherData();
		} else if (callback.position == OverallStorageManager.sizeItems.size() + 2) {
			OverallStorageManager.clearCache(callback.itemListener.activity.getApplicationContext());
			callback.itemListener.activity.cacheSize = 0;
		} else {
			String text = (String) OverallStorageManager.sizeItems.get(callback.position - 1).get(
					"SizeWebsiteName");
			callback.itemListener.activity.clearWebsite(text);
		}
		// The one-second pause comes before ClearWebsiteDone is posted, so the progress dialog
		// stays up at least that long. An interrupt only prints the trace, and the task carries
		// on.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		callback.itemListener.activity.runOnUiThread(new ClearWebsiteDone(this));
	}
}
