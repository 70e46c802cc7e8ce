/*
 * Forwards taps on the header's read button to the activity's continueReading.
 */
package com.brabevik.imanga;

import android.view.View;

class ReadClickListener implements View.OnClickListener {
	final ChapterGridAdapter adapter;

	ReadClickListener(ChapterGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.continueReading();
	}
}
