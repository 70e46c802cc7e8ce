/*
 * A tap on the cover expands a collapsed chapter grid. It clears collapsed, redraws so the
 * chapters are counted again, and hides the favorite badge.
 */
package com.brabevik.imanga;

import android.view.View;

// Collapse the chapter grid.
class CollapseClickListener implements View.OnClickListener {
	final ChapterGridAdapter adapter;

	CollapseClickListener(ChapterGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// Does nothing while the activity is finishing or already expanded.
		if (!adapter.activity.finishing && adapter.activity.collapsed) {
			adapter.activity.collapsed = false;
			adapter.activity.adapter.notifyDataSetChanged();
			adapter.activity.favoriteBadge.setVisibility(View.GONE);
		}
	}
}
