/*
 * A LinearLayoutManager, vertical by default, that lays out a fixed number of extra pixels beyond
 * the visible area. Pages just off screen are therefore bound, and their images requested, before
 * they scroll into view.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class PreloadLayoutManager extends LinearLayoutManager {

    final int extraLayoutSpace;
    final MangaReader reader;

    PreloadLayoutManager(MangaReader mangaReader, Context context, int preloadSpace) {
        super(context);
        reader = mangaReader;
        extraLayoutSpace = preloadSpace;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // The same value is returned whatever the state or scroll direction.
        return extraLayoutSpace;
    }
}
