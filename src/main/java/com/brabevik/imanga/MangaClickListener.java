/*
 * Opens the detail screen for one history entry when its cover is tapped, passing the entry's
 * fields as intent extras and playing a slide-in transition.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.view.View;

import com.brabevik.library.HistoryEntry;

class MangaClickListener implements View.OnClickListener
{
	final MangaListAdapter adapter;
	final HistoryEntry manga;

	MangaClickListener(MangaListAdapter adapter, HistoryEntry manga)
	{
		this.adapter = adapter;
		this.manga = manga;
	}

	@Override
	public void onClick(View v)
	{
		Intent mI = new Intent();
		mI.setClass(adapter.host.c(), ManhuaDetailAC.class);

		mI.putExtra("mJLink", this.manga.getUpdated());

		mI.putExtra("name", this.manga.getTitle());

		mI.putExtra("cover", this.manga.getImageUrl());

		mI.putExtra("websites", this.manga.getKey());

		mI.putExtra("latest", this.manga.getLatestChapter());

		adapter.host.startActivity(mI);
		// The transition override comes after startActivity so that it applies to this launch.
		adapter.host.c().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_middle_out);
	}
}
