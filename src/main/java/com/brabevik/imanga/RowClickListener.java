/*
 * Toggles pausing for one comic when its row control is tapped, then recolors that row right away
 * through updateItemState.
 */
package com.brabevik.imanga;

import android.view.View;

import com.brabevik.library.DownloadManager;
import com.brabevik.library.MangaDetail;

class RowClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final MangaDetail item;
    final int position;
    final ViewHolder holder;

    RowClickListener(DownloadAdapter downloadAdapter, MangaDetail comic, int index, ViewHolder theHolder) {
        this.adapter = downloadAdapter;
        this.item = comic;
        this.position = index;
        this.holder = theHolder;
    }

    @Override
    public void onClick(View paramView) {
        // A comic with all chapters ready counts as paused, so it is resumed, and the prefetch
        // starts if nothing is downloading. Otherwise it is paused, and any download running for
        // this index is cancelled.
        if (this.item.hasAllChaptersReady()) {
            DlChAc.resumeManga(this.item);
            if (!DownloadManager.isDownloading())
                DownloadManager.startPrefetch();
        } else {
            DlChAc.pauseManga(this.item);
            if (DownloadManager.isActiveManga(position)) {
                DownloadManager.cancelDownloads();
            }
        }
        adapter.fragment.updateItemState(this.holder.sizeText,
                this.holder.progress, this.holder.rowContent,
                this.item, this.position);
    }
}
