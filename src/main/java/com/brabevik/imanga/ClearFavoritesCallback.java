package com.brabevik.imanga;

import com.brabevik.library.FavoriteStore;

/**
 * On confirmation empties the store and the adapter's list.
 */
class ClearFavoritesCallback implements com.afollestad.materialdialogs.w {

    final FavoriteActionModeCallback actionModeCallback;

    ClearFavoritesCallback(FavoriteActionModeCallback actionModeCallback) {
        this.actionModeCallback = actionModeCallback;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c which) {
        dialog.dismiss();

        FavoriteStore.clear();
        // Cleared separately because the adapter may hold a list apart from the store's.
        actionModeCallback.fragment.adapter.items.clear();
        actionModeCallback.fragment.adapter.notifyDataSetChanged();
    }
}
