package com.brabevik.imanga;

/**
 * Shows the new-chapter notification on the main thread.
 */
class DeferredLoadTask implements Runnable {
	final SharedApplication app;
	final String title;

	DeferredLoadTask(SharedApplication app_, String title_) {
		app = app_;
		title = title_;
	}

	@Override
	public void run() {
		app.showUpdateNotification(title);
	}
}
