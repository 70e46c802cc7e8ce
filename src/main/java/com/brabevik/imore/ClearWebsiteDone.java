/*
 * UI-thread finish of ClearWebsiteTask: dismisses the progress dialog and zeroes the displayed
 * size of whatever was cleared. It then refreshes the list, the total and the summary.
 */
package com.brabevik.imore;

class ClearWebsiteDone implements Runnable {

	final ClearWebsiteTask task;
	
	ClearWebsiteDone(ClearWebsiteTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.dialog.dismiss();
		// Position size+2 is the cache row, so only shownCacheSize resets. A website row at
		// position p maps to sizeItems index p-1, so position 3 zeroes index 2. Position size+3
		// passes neither test and only redraws.
		if (task.callback.position == OverallStorageManager.sizeItems.size() + 2) {
			task.callback.itemListener.activity.shownCacheSize = 0;
		} else if (task.callback.position - 1 < OverallStorageManager.sizeItems.size()) {
			OverallStorageManager.sizeItems.get(task.callback.position - 1).put("SizeWebsiteToken", 0.0f);
		}
		task.callback.itemListener.activity.adapter.notifyDataSetChanged();
		task.callback.itemListener.activity.refreshTotalSize();
		task.callback.itemListener.activity.refreshSummary(task.callback.itemListener.activity.summary);
	}
}
