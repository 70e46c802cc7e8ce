package com.brabevik.ireader;

import android.view.View;

/**
 * Previous-page button; goNext gets false here, as in the other navigation listeners.
 */
class PreviousPageClickListener implements View.OnClickListener {

    final MangaReader reader;

    PreviousPageClickListener(final MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        // Opposite of NextPageClickListener: goes back in normal mode and forward in reverse mode.
        if (!MangaReader.reverseNavigation)
            reader.goPrevious();
        else
            reader.goNext(false);
    }
}
