/*
 * Copies a clicked tag's text into the search activity's query and sets it on the search view with
 * submit true, so the tag runs as a search.
 */
package com.brabevik.imanga;

import me.gujun.android.taggroup.TagGroup;

class SearchTagGroupClickListener implements TagGroup.OnTagClickListener {
	final SearchAc searchActivity;
	SearchTagGroupClickListener(SearchAc searchActivity_) {
		searchActivity = searchActivity_;
	}
	@Override
	public void onTagClick(TagGroup.TagView tag) {
		searchActivity.query = tag.getText().toString();
		searchActivity.searchView.setQuery(searchActivity.query, true);
	}
}
