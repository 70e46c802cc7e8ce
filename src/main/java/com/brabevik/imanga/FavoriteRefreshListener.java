/*
 * Pull-to-refresh handler. It asks the application to update the database and all websites, then
 * posts StopRefreshRunnable one second later.
 */
package com.brabevik.imanga;

import android.os.Handler;

class FavoriteRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    final FavoriteFragment fragment;

    FavoriteRefreshListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        SharedApplication application = (SharedApplication) fragment.c().getApplication();
        // If the activity has no application object, the updates are skipped, but the stop
        // runnable is still posted.
        if (application != null) {
            application.updateDatabase();
            application.updateAllWebsites(true);
        }

        new Handler().postDelayed(new StopRefreshRunnable(this), 1000);
    }
}
