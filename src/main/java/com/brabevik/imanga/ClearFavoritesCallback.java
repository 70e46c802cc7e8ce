/*
 * Confirm handler for the action mode's delete-all dialog. It closes the dialog, empties
 * FavoriteStore and the adapter's items list, then redraws the grid.
 */
package com.brabevik.imanga;

import com.brabevik.library.FavoriteStore;

class ClearFavoritesCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    final FavoriteActionModeCallback actionModeCallback;

    ClearFavoritesCallback(FavoriteActionModeCallback actionModeCallback) {
        this.actionModeCallback = actionModeCallback;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();

        FavoriteStore.clear();
        actionModeCallback.fragment.adapter.items.clear();
        actionModeCallback.fragment.adapter.notifyDataSetChanged();
    }
}
