/*
 * Toggles the current manga's favorite state, then restyles the header button. Adding builds a
 * Favorite from the activity's fields and chapterList, with the first chapter's title as its
 * latest chapter, stores it and sets the static favorite. Removing deletes by mangaName and
 * websites and clears the static favorite.
 */
package com.brabevik.imanga;

import android.view.View;

import com.brabevik.library.Favorite;
import com.brabevik.library.FavoriteStore;

// Favorite button click listener.
class FavoriteClickListener implements View.OnClickListener {
	final ManhuaItemViewHolder holder;
	final ChapterGridAdapter adapter;

	FavoriteClickListener(ChapterGridAdapter adapter, ManhuaItemViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.activity.finishing) {
			// With no chapter list, or an empty one, nothing is stored and favorite stays null.
			if (ManhuaDetailAC.favorite == null) {
				if (ManhuaDetailAC.chapterList != null) {
					if (!ManhuaDetailAC.chapterList.isEmpty()) {
						Favorite favorite = new Favorite(adapter.activity.mangaName, ManhuaDetailAC.chapterList.title, adapter.activity.coverUrl, ManhuaDetailAC.chapterList.getChapterTitle(0), adapter.activity.mangaLink, ManhuaDetailAC.chapterList.extraInfo, ManhuaDetailAC.chapterList.extraDetail, ManhuaDetailAC.chapterList.finished, adapter.activity.websites);
						FavoriteStore.add(favorite);
						ManhuaDetailAC.favorite = favorite;
					}
				}
			} else {
				FavoriteStore.removeByKey(adapter.activity.mangaName, adapter.activity.websites);
				ManhuaDetailAC.favorite = null;
			}

			// Runs after either branch, including when nothing changed.
			adapter.applyButtonStyle(holder);
		}
	}
}
