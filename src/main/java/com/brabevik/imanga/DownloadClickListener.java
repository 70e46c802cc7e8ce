/*
 * Click handler for one chapter row's download button that toggles the chapter between paused and
 * downloading. Finished chapters ignore the click. A stopped or failed chapter is resumed with its
 * failure count cleared. Any other chapter is paused, and the row's shown state is updated through
 * the owning activity in every branch.
 */
package com.brabevik.imanga;

import android.view.View;

import com.brabevik.library.Chapter;
import com.brabevik.library.DownloadManager;

class DownloadClickListener implements View.OnClickListener {
	final DownloadChapterAdapter owner;
	final Chapter item;
	final ChapterRow row;
	final int position;
	
	DownloadClickListener(DownloadChapterAdapter adapter, Chapter chapter, ChapterRow chapterRow, int index) {
		owner = adapter;
		item = chapter;
		row = chapterRow;
		position = index;
	}
	
	@Override
	public void onClick(View v) {
		if(!item.isFinished()) {
			if(item.stopped || item.isFailed()) {
				item.setStopped(false);
				item.failureCount = 0;
				// A running download means this chapter can only queue, so it is marked waiting;
				// otherwise a prefetch is started and the row is shown as loading.
				if(DownloadManager.isDownloading()) {
					owner.activity.setState(row.mangaKey, row.chapterKey, DownloadState.WAITING);
				} else {
					DownloadManager.startPrefetch();
					owner.activity.setState(row.mangaKey, row.chapterKey, DownloadState.LOADING);
				}
			} else {
				item.setStopped(true);
				owner.activity.setState(row.mangaKey, row.chapterKey, DownloadState.PAUSED);
				// Downloads are cancelled only when this row is the chapter being fetched right
				// now; pausing any other chapter just flags it.
				if(DownloadManager.isActiveChapter(owner.activity.activeId, position)) DownloadManager.cancelDownloads();
			}
		}
	}
}
