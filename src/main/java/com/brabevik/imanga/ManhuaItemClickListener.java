/*
 * Handles taps on chapter cells. In selection mode a tap toggles that chapter's selection;
 * otherwise it opens the reader at that chapter.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.AdapterView;

import com.beardedhen.androidbootstrap.BootstrapButton;

/**
 * Grid view item click listener.
 */
class ManhuaItemClickListener implements AdapterView.OnItemClickListener {
	final ManhuaDetailAC activity;

	ManhuaItemClickListener(ManhuaDetailAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
		// Positions at or beyond the item count are ignored.
		if (ManhuaDetailAC.chapterList != null && activity.getItemCount() > position) {
			int realPosition = activity.mapPosition(position);
			if (activity.selectionMode) {
				BootstrapButton ck = (BootstrapButton) v.findViewById(R.id.chapter_card);
				activity.toggleChapterSelection(ck, realPosition);
			} else {
				String ch = ManhuaDetailAC.chapterList.getChapterName(realPosition);
				int total = ManhuaDetailAC.chapterList.getChapterCount();
				String url = ManhuaDetailAC.chapterList.getChapterLink(realPosition);
				int progress = 0;
				// Read from history to set progress if any
				if (ManhuaDetailAC.readProgress != null && ch != null && ch.equals(ManhuaDetailAC.readProgress.getReadChapter())) {
					progress = ManhuaDetailAC.readProgress.getPage();
				}
				activity.openReader(url, ch, progress, realPosition, total);
			}
		}
	}
}
