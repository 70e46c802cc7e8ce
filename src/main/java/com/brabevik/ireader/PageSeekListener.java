/*
 * Navigates with the page slider: dragging only updates the page indicator, and the jump happens
 * on release.
 */
package com.brabevik.ireader;

import android.widget.SeekBar;

class PageSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MangaReader reader;

    PageSeekListener(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
        int pageIndex = arg0.getProgress();
        // Right-to-left page mode mirrors the slider, so value 0 with 12 pages goes to position
        // 11.
        if (MangaReader.rightToLeft && !reader.scrollMode) pageIndex = (reader.getPageCount() - pageIndex) - 1;
        reader.goToPage(pageIndex);
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) reader.updatePageIndicator(progress);
    }
}
