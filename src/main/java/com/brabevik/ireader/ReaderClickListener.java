/*
 * Click handler that shows or hides the reader's controls through toggleControls.
 */
package com.brabevik.ireader;

import android.view.View;

class ReaderClickListener implements View.OnClickListener {

    final MangaReader reader;

    ReaderClickListener(final MangaReader mangaReader) {
        reader = mangaReader;
    }

    @Override
    public void onClick(View v) {
        reader.toggleControls();
    }
}
