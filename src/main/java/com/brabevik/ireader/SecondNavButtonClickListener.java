/*
 * Behaves like the main navigation button, but rotates secondNavButton before moving forward, or
 * back under reverse navigation.
 */
package com.brabevik.ireader;

import android.view.View;
import android.view.animation.AnimationUtils;

class SecondNavButtonClickListener implements View.OnClickListener {

    final MangaReader reader;

    SecondNavButtonClickListener(final MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        reader.secondNavButton.startAnimation(AnimationUtils.loadAnimation(reader.getApplicationContext(), R.anim.rotate));

        if (MangaReader.reverseNavigation)
            reader.goPrevious();
        else
            reader.goNext(false);
    }
}
