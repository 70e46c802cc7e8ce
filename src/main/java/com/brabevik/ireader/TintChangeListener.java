/*
 * Applies the tint picked in the colour picker to the pages on screen and their neighbours, then
 * saves it as "imageTintColor".
 */
package com.brabevik.ireader;

import com.brabevik.iviews.TintListener;

class TintChangeListener implements TintListener {
    final MangaReader reader;

    TintChangeListener(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onColorSelected(int val) {
        // The picker's -1 means off and is stored as 0.
        if (val == -1) {
            // off
            MangaReader.imageTintColor = 0;
        } else {
            MangaReader.imageTintColor = val;
        }
        if (!reader.scrollMode) {
            // Update the visible ImageViews
            int therePagePosition = reader.getCurrentPage(); // which page number it is
            // Neighbouring pages are tinted too, so a swipe shows them already tinted.
            reader.applyTintToPage(therePagePosition);
            reader.applyTintToPage(therePagePosition + 1);
            reader.applyTintToPage(therePagePosition - 1);
        } else {
            int first = reader.layoutManager.findFirstVisibleItemPosition();
            int last = reader.layoutManager.findLastVisibleItemPosition();
            // The range is widened by one item on each side, never below 0, so with items 3 to 5
            // visible, items 2 to 6 are tinted.
            if (first > 0) {
                first--;
            }
            for (int i = first; i <= last + 1; i++) {
                reader.applyTintToItem(i);
            }
        }

        reader.prefs.edit()
                .putInt("imageTintColor", MangaReader.imageTintColor)
                .commit();
    }
}
