/*
 * Runs the favorites action mode. It adds one always-visible delete-all item and sets
 * EntranceAC.actionModeActive while the mode is open. Tapping that item opens a confirmation
 * dialog whose positive button runs ClearFavoritesCallback. Ending the mode turns off the
 * fragment's selection mode, clears the flag and redraws the grid.
 */
package com.brabevik.imanga;

import android.view.Menu;
import android.view.MenuItem;

final class FavoriteActionModeCallback implements android.support.v7.view.ActionMode.Callback {
    final FavoriteFragment fragment;

    FavoriteActionModeCallback(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, Menu menu) {

        MenuItem item = menu.add(fragment.d().getString(R.string.action_delete_all));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        EntranceAC.actionModeActive = true;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
        return false; // Return false if nothing is done
    }

    @Override
    public boolean onActionItemClicked(android.support.v7.view.ActionMode mode, MenuItem item) {

        // The item is matched by its title, ignoring case, so this string must match the one used
        // in onCreateActionMode.
        if (((String) item.getTitle()).equalsIgnoreCase(fragment.d().getString(R.string
                .action_delete_all))) {
            String message = String.format(fragment.d().getString(R.string.confirm_delete_all_manga));
            new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.c())
                    .theme(com.afollestad.materialdialogs.Theme.LIGHT)
                    .title(message)
                    .positiveText(fragment.d().getString(R.string.action_delete))
                    .negativeText(fragment.d().getString(R.string.action_cancel))
                    .onPositive(new ClearFavoritesCallback(this))
                    .autoDismiss(true)
                    .show();
        }

        // Returns true for every item, so no tap is passed on to other handlers.
        return true;
    }

    @Override
    public void onDestroyActionMode(android.support.v7.view.ActionMode mode) {
        // This also runs when the user closes the mode directly, so the fragment's flag is reset
        // here and not only in toggleSelectionMode.
        fragment.selectionMode = false;
        EntranceAC.actionModeActive = false;

        fragment.adapter.notifyDataSetChanged();
    }
}
