/*
 * On click, empties the search activity's history, commits the now-empty set to default shared
 * preferences under "searchHisSet", and refreshes the tag group from it.
 */
package com.brabevik.imanga;

import android.preference.PreferenceManager;
import android.view.View;

class ClearHistoryListener implements View.OnClickListener {
	final SearchAc searchActivity;
	ClearHistoryListener(SearchAc searchActivity_) {
		searchActivity = searchActivity_;
	}
	@Override
	public void onClick(View view) {
		searchActivity.searchHistory.clear();
		PreferenceManager.getDefaultSharedPreferences(searchActivity.getApplicationContext()).edit()
		.putStringSet("searchHisSet", searchActivity.searchHistory)
		.commit();
		// The array is built from the cleared set, so it is empty and the tag group is left with
		// no tags.
		String [] historys = searchActivity.searchHistory.toArray(new String[searchActivity.searchHistory.size()]);
		searchActivity.tagGroup.setTags(historys);
	}
}
