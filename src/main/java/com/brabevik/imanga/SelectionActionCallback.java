/*
 * Drives the action bar of the local books' selection mode, offering select-all and delete items.
 * Menu items are recognised by title, and the select-all item toggles its own title between select
 * all and deselect all. Ending the mode clears the selection, leaves selection mode, restores fast
 * scroll and resets EntranceAC.actionModeActive.
 */
package com.brabevik.imanga;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.brabevik.library.RecentItemStore;

final class SelectionActionCallback implements ActionMode.Callback {

	final LocalReadFragment fragment;

	SelectionActionCallback(LocalReadFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {

		menu.add(fragment.d().getString(R.string.menu_select_all))

		.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		menu.add(fragment.d().getString(R.string.button_delete)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		// EntranceAC.actionModeActive is true while this mode is active and is reset in onDestroyActionMode.
		EntranceAC.actionModeActive = true;

		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

		String title = (String) item.getTitle();

		// Titles are compared case-insensitively with the current string resources, so the item's
		// title is its only state.
		if (title.equalsIgnoreCase(fragment.d().getString(R.string.menu_select_all))) {

			fragment.selectedPositions.clear();

			// Every index of the recent items is selected; for example, 4 items give [0, 1, 2, 3].
			for (Integer i = 0; i < RecentItemStore.getRecentItems().size(); i++) {

				fragment.selectedPositions.add(i);

			}

			fragment.bookAdapter.notifyDataSetChanged();

			item.setTitle(fragment.d().getString(R.string.menu_deselect_all));

		} else if (title.equalsIgnoreCase(fragment.d().getString(R.string.menu_deselect_all))) {

			fragment.selectedPositions.clear();

			fragment.bookAdapter.notifyDataSetChanged();

			item.setTitle(fragment.d().getString(R.string.menu_select_all));

		} else if (title.equalsIgnoreCase(fragment.d().getString(R.string.button_delete))) {

			// The positions are handed to the dismiss animation before the selection is cleared.
			// DismissCallback later removes those rows and saves the store.
			fragment.animationAdapter.animateDismiss(fragment.selectedPositions);

			fragment.selectedPositions.clear();

		}

		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {

		fragment.selectedPositions.clear();
		fragment.selectionMode = false;
		fragment.bookAdapter.notifyDataSetChanged();
		EntranceAC.actionModeActive = false;

		if(fragment.listView!=null){
			fragment.listView.setFastScrollEnabled(true);
		}
	}
}
