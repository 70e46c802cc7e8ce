/*
 * Swipe listener that passes a right swipe to the activity's goBack. Only onSwipeRight is
 * overridden here.
 */
package com.brabevik.imore;

import android.content.Context;

import com.brabevik.imanga.SwipeTouchListener;

class StorageBackHandler extends SwipeTouchListener {

	final OverallStorageManager activity;
	
	StorageBackHandler(OverallStorageManager activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSwipeRight() {
		activity.goBack();
	}
}
