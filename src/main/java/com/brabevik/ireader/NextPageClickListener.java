/*
 * Moves the reader forward on click, or back when reverse navigation is on, like the navigation
 * buttons but without their animation.
 */
package com.brabevik.ireader;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {

    final MangaReader reader;

    NextPageClickListener(final MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        if (MangaReader.reverseNavigation)
            reader.goPrevious();
        else
            reader.goNext(false);
    }
}
