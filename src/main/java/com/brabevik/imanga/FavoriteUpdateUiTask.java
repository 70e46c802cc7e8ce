package com.brabevik.imanga;

import android.view.View;

import com.brabevik.library.FavoriteStore;

/**
 * Redraws the favorites grid after an update broadcast; the empty label shows only for an empty
 * store.
 */
class FavoriteUpdateUiTask implements Runnable {

    final FavoriteUpdateReceiver receiver;

    FavoriteUpdateUiTask(FavoriteUpdateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        FavoriteFragment fragment = receiver.fragment;
        // The view may be gone by the time this runs.
        if (fragment.adapter == null)
            return;
        fragment.adapter.notifyDataSetChanged();
        fragment.emptyView.setVisibility(FavoriteStore.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
