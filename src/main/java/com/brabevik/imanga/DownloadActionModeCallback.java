/*
 * Drives the contextual action bar used to select and delete comics in the download list. Both the
 * options menu and the long-click listener start it on the fragment. It edits the fragment's
 * selectedIndexes, refreshes the adapter so checkboxes redraw, and keeps
 * EntranceAC.actionModeActive set while the mode lasts. Ending the mode clears the selection and
 * leaves selection mode.
 */
package com.brabevik.imanga;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.brabevik.library.DownloadManager;

final class DownloadActionModeCallback implements ActionMode.Callback {
    final DownloadFragment fragment;

    public DownloadActionModeCallback(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public boolean onActionItemClicked(ActionMode paramActionMode, MenuItem paramMenuItem) {
        // Items are told apart by their title text compared against the localized strings, so the
        // titles added in onCreateActionMode must keep matching these resources.
        String title = (String) paramMenuItem.getTitle();
        if (title.equalsIgnoreCase(this.fragment.getResources().getString(R.string.selectAll))) {
            this.fragment.selectedIndexes.clear();
            // Select all adds every index from 0 to size-1, so three comics give [0, 1, 2]. It
            // then relabels the item so the next tap deselects.
            int i = 0;
            while (i < DownloadManager.getMangas().size()) {
                this.fragment.selectedIndexes.add(i);
                ++i;
            }
            this.fragment.adapter.notifyDataSetChanged();
            paramMenuItem.setTitle(this.fragment.getResources().getString(R.string.deselectAll));
        } else if (title.equalsIgnoreCase(this.fragment.getResources().getString(R.string.deselectAll))) {
            this.fragment.selectedIndexes.clear();
            this.fragment.adapter.notifyDataSetChanged();
            paramMenuItem.setTitle(this.fragment.getResources().getString(R.string.selectAll));
        } else if (title.equalsIgnoreCase(this.fragment.getResources().getString(R.string.delete)) &&
                this.fragment.selectedIndexes.size() > 0) {
            // Reached only with a non-empty selection; with nothing selected, a tap on delete does
            // nothing.
            this.fragment.showDeleteDialog();
        }
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode paramActionMode, Menu paramMenu) {
        paramMenu.add(this.fragment.getResources().getString(R.string.selectAll)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        paramMenu.add(this.fragment.getResources().getString(R.string.delete)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        EntranceAC.actionModeActive = true;
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode paramActionMode) {
        this.fragment.selectedIndexes.clear();
        this.fragment.inSelectionMode = false;
        EntranceAC.actionModeActive = false;
        this.fragment.adapter.notifyDataSetChanged();
        if (this.fragment.listView != null) {
            // Fast scroll was switched off when the long click started the mode, and it is
            // restored here.
            this.fragment.listView.setFastScrollEnabled(true);
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode paramActionMode, Menu paramMenu) {
        // Returning false reports that the menu was not changed.
        return false;
    }
}
