/*
 * Jumps to the page tapped in the thumbnail list and closes the dialog.
 */
package com.brabevik.ireader;

import android.view.View;
import android.widget.AdapterView;

class PageItemClickListener implements AdapterView.OnItemClickListener {
    final MangaReader reader;

    PageItemClickListener(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int i, long arg3) {
        // Grid items map to pager positions: two-page volumes double the index and right-to-left
        // page mode mirrors it, so item 2 of 10 pages becomes position 7.
        if (MangaReader.twoPageVol) i = i * 2;
        if (MangaReader.rightToLeft && !reader.scrollMode) i = (reader.getPageCount() - i) - 1;
        reader.goToPage(i);
        if (reader.listDialog != null) reader.listDialog.dismiss();
    }
}
