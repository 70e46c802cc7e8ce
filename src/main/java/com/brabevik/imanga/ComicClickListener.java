/*
 * Opens ManhuaDetailAC for one comic when its thumbnail is tapped. DownloadAdapter creates one
 * listener per bound row with that row's index. On click the comic is looked up again in
 * DownloadManager's list, and its fields travel to the new screen as intent extras.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.view.View;

import com.brabevik.library.DownloadManager;
import com.brabevik.library.MangaDetail;

class ComicClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;

    public ComicClickListener(DownloadAdapter downloadAdapter, int i) {
        this.adapter = downloadAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The lookup happens at click time, so the index must still be valid in the list as it is
        // then.
        MangaDetail comic = DownloadManager.getMangas().get(this.position);
        Intent intent = new Intent();
        intent.setClass(this.adapter.fragment.getActivity(), ManhuaDetailAC.class);
        intent.putExtra("mJLink", comic.getUpdated());
        intent.putExtra("name", comic.getTitle());
        intent.putExtra("cover", comic.getImageUrl());
        intent.putExtra("websites", comic.getKey());
        intent.putExtra("latest", comic.getLatestChapter());
        this.adapter.fragment.startActivity(intent);
        this.adapter.fragment.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.hold);
    }
}
