package com.brabevik.imanga;

import android.view.View;

/**
 * There is one listener per section, fixed when it is created.
 */
class CategoryClickListener implements View.OnClickListener {
	final RecommendGridAdapter adapter;
	final int section;

	CategoryClickListener(RecommendGridAdapter adapter, int section) {
		this.adapter = adapter;
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		// Opens the category whose index was given at creation, whichever view was tapped.
		adapter.fragment.openCategory(section);
	}
}
