/*
 * A scroll listener that only writes a debug log line under the ListViewActivity tag, once on each
 * scroll-state change and once on each scroll callback. It changes no state.
 */
package com.brabevik.imanga;

import android.util.Log;
import android.widget.AbsListView;

class DetailScrollLogger implements android.widget.AbsListView.OnScrollListener {
    
    final ManhuaDetailAC activity;

    DetailScrollLogger(final ManhuaDetailAC activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d("ListViewActivity", "onScrollStateChanged");
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        
        Log.d("ListViewActivity", "onScroll");
    }
}
