/*
 * UI task that clears the activity's content, empties contentLayout, and puts the network list
 * view back as its only child.
 */
package com.heyzap.sdk.ads;

import android.widget.ListView;

class NetworkListRefresher implements Runnable {
    final MediationTestActivity activity;
    final ListView listView;

    NetworkListRefresher(MediationTestActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void run() {
        activity.clearContent();
        activity.contentLayout.removeAllViews();
        activity.contentLayout.addView(listView);
    }
}
