package com.brabevik.imanga;

import android.widget.Toast;

/**
 * Tells the user that the manga database could not be saved because the storage is full.
 */
class FullDiskNotifier implements Runnable {
	final SharedApplication app;

	FullDiskNotifier(SharedApplication app_) {
		app = app_;
	}

	@Override
	public void run() {
		Toast.makeText(app, R.string.no_enough_space_toast, Toast.LENGTH_LONG).show();
	}
}
