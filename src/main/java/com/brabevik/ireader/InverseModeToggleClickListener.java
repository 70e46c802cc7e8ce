package com.brabevik.ireader;

import android.view.View;

class InverseModeToggleClickListener implements View.OnClickListener {

    final MangaReader reader;

    InverseModeToggleClickListener(final MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        // Opposite of the main toggle: goes back in normal mode and forward in reverse mode.
        if (!MangaReader.reverseNavigation)
            reader.goPrevious();
        else
            reader.goNext(false);
    }
}
