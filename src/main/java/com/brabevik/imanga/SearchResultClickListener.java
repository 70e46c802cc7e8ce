/*
 * Opens the detail screen for a tapped search result, ignoring the header row and any position
 * past the end of the results.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabevik.greendao.Comic;

class SearchResultClickListener implements AdapterView.OnItemClickListener
{
	final SearchAc activity;

	SearchResultClickListener(SearchAc activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position 0 is the list header
		if (position - 1 < this.activity.comics.size() && position != 0)
		{
			this.activity.searchView.clearFocus();

			Intent mI = new Intent();
			mI.setClass(this.activity, ManhuaDetailAC.class);

			// Positions shift down by one for the header: with three results, positions 1 to 3
			// open results 0 to 2, and position 4 is ignored.
			Comic manga = this.activity.comics.get(position - 1);

			mI.putExtra("mJLink", manga.getLink());
			mI.putExtra("name", manga.getName());
			mI.putExtra("cover", manga.getCover());
			mI.putExtra("websites", manga.websites);

			this.activity.startActivity(mI);

			this.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_middle_out);
		}
	}
}
