/*
 * Plays a rotate animation on the reader's navigation button, then moves forward, or moves back
 * when reverse navigation is on.
 */
package com.brabevik.ireader;

import android.view.View;
import android.view.animation.AnimationUtils;

class NavButtonClickListener implements View.OnClickListener {

    final MangaReader reader;

    NavButtonClickListener(final MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        reader.navButton.startAnimation(AnimationUtils.loadAnimation(reader.getApplicationContext(), R.anim.rotate));

        if (MangaReader.reverseNavigation)
            reader.goPrevious();
        else
            reader.goNext(false);
    }
}
