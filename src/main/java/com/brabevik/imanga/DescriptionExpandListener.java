/*
 * Redraws the chapter grid when the description expands or collapses, so the header is laid out
 * again at its new size.
 */
package com.brabevik.imanga;

import android.widget.TextView;

// Extended textview
class DescriptionExpandListener implements com.ms.square.android.expandabletextview.ExpandableTextView.OnExpandStateChangeListener {
	final ChapterGridAdapter adapter;

	DescriptionExpandListener(ChapterGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onExpandStateChanged(TextView view, boolean isExpanded) {
		adapter.activity.adapter.notifyDataSetChanged();
	}
}
