/*
 * Runs on the UI thread after ClearAllTask: cancels that task's dialog, then redraws the list and
 * the total size.
 */
package com.brabevik.imore;

class ClearAllDone implements Runnable {
	
	final ClearAllTask task;
	
	ClearAllDone(ClearAllTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.dialog.cancel();
		task.activity.adapter.notifyDataSetChanged();
		task.activity.refreshTotalSize();
	}
}
