package com.brabevik.imanga;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final ChapterGridAdapter adapter;

	MoreClickListener(ChapterGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// Continues reading from saved progress.
		adapter.activity.prefetchSelected();
	}
}
