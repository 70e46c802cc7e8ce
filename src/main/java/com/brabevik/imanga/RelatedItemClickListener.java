/*
 * Launches the detail screen for a tapped related title, passing its link, name, cover and site as
 * intent extras and playing a slide transition.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabevik.greendao.Comic;

/**
 * Opens the detail screen for the tapped related entry; the position indexes results
 * directly, with no header offset.
 */
class RelatedItemClickListener implements AdapterView.OnItemClickListener
{
	final RelatedMangasAC activity;

	RelatedItemClickListener(RelatedMangasAC activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent mI = new Intent();
		mI.setClass(this.activity, ManhuaDetailAC.class);

		// The entry comes from the activity's results list, so that list must match what the list
		// view shows at each position.
		Comic manga = this.activity.results.get(position);

		mI.putExtra("mJLink", manga.getLink());
		mI.putExtra("name", manga.getName());
		mI.putExtra("cover", manga.getCover());
		mI.putExtra("websites", manga.websites);

		this.activity.startActivity(mI);
		this.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_middle_out);
	}
}
