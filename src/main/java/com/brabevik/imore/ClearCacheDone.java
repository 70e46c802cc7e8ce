/*
 * UI-thread finish of the activity-mode ClearCacheTask: dismisses the dialog, zeroes the shown
 * cache size and the website sizes, then redraws the list and the total.
 */
package com.brabevik.imore;

class ClearCacheDone implements Runnable {

	final ClearCacheTask task;
	
	ClearCacheDone(ClearCacheTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.dialog.dismiss();
		
		task.activity.shownCacheSize = 0;
		if (OverallStorageManager.sizeItems != null) {
			// The loop stops one short of the end, so the last sizeItems entry keeps its value.
			for (int i = 0; i < OverallStorageManager.sizeItems.size() - 1; i++) {
				OverallStorageManager.sizeItems.get(i).put("SizeWebsiteToken", 0.0f);
			}
		}
		task.activity.adapter.notifyDataSetChanged();
		task.activity.refreshTotalSize();
	}
}
