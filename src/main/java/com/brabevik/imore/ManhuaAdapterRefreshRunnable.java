/*
 * Tells the user that the source switch is done, then redraws the source list. Unlike
 * CheckedSourcesRefreshRunnable, it expects sourceAdapter to be set already.
 */
package com.brabevik.imore;

import android.widget.Toast;

class ManhuaAdapterRefreshRunnable implements Runnable{
    final ManhuaSSManagerAC activity;
    ManhuaAdapterRefreshRunnable(ManhuaSSManagerAC activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.source_switch_done), Toast.LENGTH_SHORT).show();
        activity.sourceAdapter.notifyDataSetChanged();
    }
}
