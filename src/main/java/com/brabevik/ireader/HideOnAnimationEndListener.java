/*
 * Hides the reader's menu view once an animation finishes. The start and repeat callbacks do
 * nothing.
 */
package com.brabevik.ireader;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    final  MangaReader reader;

    HideOnAnimationEndListener(MangaReader reader){
        this.reader=reader;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the menu's space in the layout, so the views around it
        // do not shift when it disappears.
        reader.menuView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
