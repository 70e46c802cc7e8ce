/*
 * Handles updateMyManga broadcasts for the favorites fragment, and does nothing once the adapter
 * is null.
 */
package com.brabevik.imanga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brabevik.library.FavoriteStore;

class FavoriteUpdateReceiver extends BroadcastReceiver {

    final FavoriteFragment fragment;

    FavoriteUpdateReceiver(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.adapter != null) {
            // An empty adapter is refilled from FavoriteStore; a non-empty one keeps its list. In
            // both cases FavoriteUpdateUiTask then runs on the UI thread.
            if (fragment.adapter.items.size() == 0)
                fragment.adapter.replaceItems(FavoriteStore.getItems());
            fragment.c().runOnUiThread(new FavoriteUpdateUiTask(this));
        }
    }
}
