/*
 * A long press toggles selection mode. Entering it turns fast scroll off, starts the action mode
 * and redraws. Leaving it turns fast scroll back on and finishes the action mode, whose callback
 * clears the selection.
 */
package com.brabevik.imanga;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

// Item long click listener
class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final HistoryFragment fragment;

	HistoryItemLongClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		fragment.selectionMode = !fragment.selectionMode;
		if (fragment.selectionMode) {
			fragment.listView.setFastScrollEnabled(false);				
			fragment.actionMode = ((AppCompatActivity) fragment.c()).startSupportActionMode(new HistoryActionModeCallback(fragment));
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.listView.setFastScrollEnabled(true);
			if (fragment.actionMode != null) {
				fragment.actionMode.finish();
			}
		}
		
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
