/*
 * Handles the end of a bar animation on the reader: a showing animation makes the menu and seek
 * panels visible and raises them, and every finished animation clears the reader's barAnimation
 * reference.
 */
package com.brabevik.ireader;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final MangaReader reader;
    final boolean show;

    AnimationEndListener(MangaReader reader, boolean show) {
        this.reader = reader;
        this.show = show;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (show) {
            reader.menuPanel.setVisibility(View.VISIBLE);
            reader.seekPanel.setVisibility(View.VISIBLE);
            // bring to front
            reader.seekPanel.bringToFront();
            // Raised last, so the menu panel ends up above the seek panel.
            reader.menuPanel.bringToFront();
        }
        reader.barAnimation = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
