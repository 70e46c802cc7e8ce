/*
 * Fills the static sizeItems with activity.loadSizeItems(), then posts LoadSizesDone to the UI
 * thread to show the list.
 */
package com.brabevik.imore;

class LoadSizesTask implements Runnable {

	final OverallStorageManager activity;
	
	LoadSizesTask(OverallStorageManager activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		OverallStorageManager.sizeItems = activity.loadSizeItems();
		activity.runOnUiThread(new LoadSizesDone(this));
	}
}
