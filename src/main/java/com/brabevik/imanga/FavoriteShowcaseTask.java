/*
 * Shows the one-time favorites hint on the first grid cell; posted by showShowcaseIfNeeded. The
 * shown flag and the guide mark are set only when the grid has a cell to point at, so an empty
 * grid leaves the hint for a later attempt.
 */
package com.brabevik.imanga;

import android.view.View;

class FavoriteShowcaseTask implements Runnable {

    final FavoriteFragment fragment;

    FavoriteShowcaseTask(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The grid is gone when o() has torn the view down within the delay.
        if (fragment.recyclerView != null && fragment.recyclerView.getChildCount() > 0) {
            EntranceAC.favShowcaseShown = true;
            EntranceAC.markGuideShown(fragment.c(), "G_FAVMANGA");

            // Any failure while building the hint is ignored. The hint is already marked as shown,
            // so it is not tried again.
            try {
                View target = fragment.recyclerView.getChildAt(0);
                com.github.amlcurran.showcaseview.targets.ViewTarget viewTarget = new com.github.amlcurran.showcaseview.targets.ViewTarget(target);
                new com.github.amlcurran.showcaseview.ShowcaseView.Builder(fragment.c(), true)
                        .setTarget(viewTarget).setContentText(fragment.d().getString
                                (R.string.showcase_hint_myfavorite)).setStyle(R.style.ShowcaseTheme4).build();
            } catch (Exception e) {
            }
        }
    }
}
