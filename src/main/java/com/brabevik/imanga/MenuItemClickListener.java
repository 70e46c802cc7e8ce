/*
 * Maps a tapped row to a new fragment with the same ranges as MenuAdapter: rows 0 to 4 open the
 * fixed screens, the next tagCount rows open a tag's fragment, and the row right after them opens
 * the tag picker.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the screen of the tapped menu row in the content frame.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MenuFragment fragment;

	MenuItemClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Read on each tap so the ranges follow the current tag source.
		int tagCount = fragment.adapter.getTagCount();
		if (position == 0) {
			fragment.showFragment(new RecommendFragment());
		} else if (position == 1) {
			fragment.showFragment(new FavoriteFragment());
		} else if (position == 2) {
			fragment.showFragment(new HistoryFragment());
		} else if (position == 3) {
			fragment.showFragment(new DownloadFragment());
		} else if (position == 4) {
			fragment.showFragment(new LocalReadFragment());
		} else if (position >= MenuFragment.defaultCount && position < MenuFragment.defaultCount + tagCount) {
			// Subtracting defaultCount turns the row into the tag's index: with defaultCount 5,
			// row 6 is tag 1.
			fragment.showFragment(fragment.createTagFragment(position - MenuFragment.defaultCount));
		} else if (position == MenuFragment.defaultCount + tagCount) {
			fragment.showFragment(new ItemFragment());
		}
	}
}
