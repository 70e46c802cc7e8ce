/*
 * Toggles the black-background setting from a checkable view, stores it in the reader's
 * preferences, and repaints the reader's container with black, the tint color, or white. In page
 * mode (scrollMode false) the current page view and its image view are repainted as well.
 */
package com.brabevik.ireader;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckedTextView;

class BlackBackgroundToggleListener implements View.OnClickListener {

    final MangaReader reader;

    BlackBackgroundToggleListener(final MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View view) {
        CheckedTextView mCheckedTextView = (CheckedTextView) view;
        mCheckedTextView.toggle();
        // The flag is static on MangaReader, so PageAdapter reads the new value the next time it
        // binds a page.
        MangaReader.blackBackground = mCheckedTextView.isChecked();
        reader.preferences.edit().putBoolean("blackBackground", MangaReader.blackBackground).commit();
        int backgroundColor = MangaReader.blackBackground ? Color.BLACK : MangaReader.tintColor;
        // A tint of 0 means no tint here, so white is used instead of a fully transparent color.
        if (backgroundColor == 0) backgroundColor = Color.WHITE;

        if (!reader.scrollMode) {
            ManhuaGestureImageRL displayImage = reader.getPageView(reader.getCurrentPage());
            if (displayImage != null) {
                displayImage.imageView.setBackgroundColor(backgroundColor);
                displayImage.setBackgroundColor(backgroundColor);
            }
        }

        reader.readerContainer.setBackgroundColor(backgroundColor);
    }
}
