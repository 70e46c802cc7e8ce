package com.brabevik.imanga;

/**
 * Shows the new-chapter notification on the main thread.
 */
class UpdateNotificationTask implements Runnable {
	final SharedApplication app;
	final String title;

	/**
	 * title is passed unchanged to showUpdateNotification.
	 */
	UpdateNotificationTask(SharedApplication app_, String title_) {
		app = app_;
		title = title_;
	}

	@Override
	public void run() {
		app.showUpdateNotification(title);
	}
}
