/*
 * Passes a choice from a list dialog to the activity: index 0 calls handleFirstChoice, and any
 * other which value calls handleOtherChoice.
 */
package com.brabevik.imore;

import android.content.DialogInterface;

class StorageOptionListener implements DialogInterface.OnClickListener {

	final OverallStorageManager activity;
	
	StorageOptionListener(OverallStorageManager activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0)
			activity.handleFirstChoice();
		else
			activity.handleOtherChoice();
	}

}
