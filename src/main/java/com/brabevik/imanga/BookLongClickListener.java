/*
 * Long-pressing any book toggles the fragment's selection mode. Entering it turns off fast scroll,
 * starts a support action mode backed by SelectionActionCallback and redraws the rows. Leaving it
 * restores fast scroll and finishes that action mode.
 */
package com.brabevik.imanga;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

class BookLongClickListener implements AdapterView.OnItemLongClickListener {

	final LocalReadFragment fragment;

	BookLongClickListener(LocalReadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		fragment.selectionMode = !fragment.selectionMode;

		if (fragment.selectionMode) {
			fragment.listView.setFastScrollEnabled(false);
			fragment.actionMode = ((AppCompatActivity) fragment.c())
					.startSupportActionMode(new SelectionActionCallback(fragment));

			fragment.bookAdapter.notifyDataSetChanged();

		} else {

			fragment.listView.setFastScrollEnabled(true);

			if (fragment.actionMode != null) {
				fragment.actionMode.finish();
			}

		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
