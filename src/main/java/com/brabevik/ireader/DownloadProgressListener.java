/*
 * Turns download progress into a percentage message for the page's UI handler. For example, 0.42
 * sends 42, and progress above 1 sends nothing.
 */
package com.brabevik.ireader;

class DownloadProgressListener implements StreamProgressListener {
final SaveAndShowTask task;
DownloadProgressListener(SaveAndShowTask task) {
	this.task = task;
}
@Override
public void onProgress(float progress, long current, long total) {
	if (progress <= 1.f) {
		task.page.uiHandler.sendEmptyMessage((int) (progress * 100));
}
}
}
