/*
 * Runs the history selection bar, which has a select-all/none item and a delete item, telling them
 * apart by title. It shares the fragment's selectedIds list and holds EntranceAC.actionModeActive
 * true for its lifetime. Ending the mode clears the selection, leaves selection mode, turns fast
 * scroll back on and redraws the list.
 */
package com.brabevik.imanga;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.brabevik.library.CloudSync;
import com.brabevik.library.HistoryStore;

// The CAB for editing history.
final class HistoryActionModeCallback implements ActionMode.Callback {
	final HistoryFragment fragment;

	HistoryActionModeCallback(HistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override  
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// add the menu items for CAB
	    menu.add(fragment.d().getString(R.string.select_all)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	    menu.add(fragment.d().getString(R.string.action_delete)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	    EntranceAC.actionModeActive = true;
	    return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return true;
	}

	@Override  
	public void onDestroyActionMode(ActionMode mode) {
	    // Runs on both user dismissal and finish(), so the selection is cleared on every exit
	    // path.
	    fragment.selectedIds.clear();
	    fragment.selectionMode = false;
	    if (fragment.listView != null) {
	    	fragment.listView.setFastScrollEnabled(true);
	    }
	    fragment.adapter.notifyDataSetChanged();
	    EntranceAC.actionModeActive = false;
	}

	@Override  
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// The first item's title switches between select_all and select_null, so the title itself
		// carries the toggle state.
		String title = (String) item.getTitle();
		if (title.equalsIgnoreCase(fragment.d().getString(R.string.select_all))) {
			fragment.selectedIds.clear();
			// Adds every index from 0 to count-1, e.g. 3 entries give [0, 1, 2].
			for (Integer i = 0; i < HistoryStore.getEntries().size(); i++) {
				fragment.selectedIds.add(i);
			}
			fragment.adapter.notifyDataSetChanged();
			item.setTitle(fragment.d().getString(R.string.select_null));
		} else if (title.equalsIgnoreCase(fragment.d().getString(R.string.select_null))) {
			fragment.selectedIds.clear();
			fragment.adapter.notifyDataSetChanged();
			item.setTitle(fragment.d().getString(R.string.select_all));
		} else if (title.equalsIgnoreCase(fragment.d().getString(R.string.action_delete))) {
			// When every entry is selected, the store is flagged dirty before deletion.
			if (fragment.selectedIds.size() == HistoryStore.getEntries().size()) {
				HistoryStore.dirty = true;
			}
			fragment.deleteHelper.animateDismiss(fragment.selectedIds);
			fragment.selectedIds.clear();
			// Marks history as changed for cloud sync once the dismiss animation has started.
			CloudSync.setHisChanged(true);
		}
		return true;
	}
}
