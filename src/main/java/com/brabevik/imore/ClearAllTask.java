/*
 * Clears stored data and cache, zeroes the activity's cacheSize and reloads the static sizeItems
 * list. It then posts ClearAllDone to the UI thread to close the dialog and redraw.
 */
package com.brabevik.imore;

import com.afollestad.materialdialogs.MaterialDialog;

class ClearAllTask implements Runnable {

	final OverallStorageManager activity;
	final MaterialDialog dialog;
	
	ClearAllTask(OverallStorageManager activity, MaterialDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		OverallStorageManager.clearStoredData(activity.getApplicationContext());
		OverallStorageManager.clearCache(activity.getApplicationContext());
		activity.cacheSize = 0;
		OverallStorageManager.sizeItems = activity.loadSizeItems();
		activity.runOnUiThread(new ClearAllDone(this));
	}
}
