/*
 * Confirm handler for deleting one favorite in selection mode. It removes the captured Favorite
 * from FavoriteStore and redraws the fragment's grid.
 */
package com.brabevik.imanga;

import com.brabevik.library.Favorite;
import com.brabevik.library.FavoriteStore;

class DeleteMangaCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    final FavoriteFragment fragment;

    final Favorite manga;

    DeleteMangaCallback(FavoriteFragment fragment, Favorite manga) {
        this.fragment = fragment;
        this.manga = manga;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();

        // Removal is by object, not by position, so the entry that was chosen when the dialog
        // opened is the one deleted.
        FavoriteStore.remove(manga);
        fragment.adapter.notifyDataSetChanged();
    }
}
