/*
 * In selection mode a tap flips the row's checkbox and adds its position to selectedIds or removes
 * it. Otherwise it opens ManhuaDetailAC for that history entry with isContinueRead set.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.brabevik.library.HistoryEntry;
import com.brabevik.library.HistoryStore;

// Item click listener
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryFragment fragment;

	HistoryItemClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override 
	public void onItemClick(AdapterView<?> parent, View child, int position, long id) {
		// Clears the list's own checked state on every tap; selection lives in selectedIds.
		fragment.listView.clearChoices();
		fragment.adapter.notifyDataSetChanged();
		if (fragment.selectionMode) {
			CheckBox cb = (CheckBox)child.findViewById(R.id.check_box);
			cb.setChecked(!cb.isChecked());
			if (cb.isChecked()) {
				fragment.selectedIds.add(position);
			} else {
				// Boxing makes this List.remove(Object), which removes the value rather than the
				// element at that index.
				fragment.selectedIds.remove((Integer)position);
			}
		} else {
			Intent newActivity = new Intent();
			newActivity.setClass(fragment.c(), ManhuaDetailAC.class);
			// The tapped position indexes the store's entries directly.
			HistoryEntry entry = (HistoryEntry) HistoryStore.getEntries().get(position);
			// The link extra comes from getUpdated and the websites extra from getKey.
			newActivity.putExtra("mJLink",entry.getUpdated());
			newActivity.putExtra("name", entry.getTitle());
			newActivity.putExtra("cover", entry.getImageUrl());
			newActivity.putExtra("websites", entry.getKey());				
			newActivity.putExtra("latest", entry.getLatestChapter());
			newActivity.putExtra("isContinueRead", true);
			fragment.startActivity(newActivity);
			fragment.c().overridePendingTransition(R.anim.card_flip_right_in, R.anim.card_flip_right_out);
		}
	}
}
