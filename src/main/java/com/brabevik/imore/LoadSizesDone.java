/*
 * UI-thread follow-up to LoadSizesTask: hides the loading view, attaches the adapter to the list,
 * calls onListReady and refreshes the summary.
 */
package com.brabevik.imore;

import android.view.View;

class LoadSizesDone implements Runnable {

	final LoadSizesTask task;
	
	LoadSizesDone(LoadSizesTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.activity.loadingView.setVisibility(View.GONE);
		task.activity.listView.setAdapter(task.activity.adapter);
		task.activity.onListReady();
		task.activity.refreshSummary(task.activity.summary);
	}
}
