/*
 * Long-pressing a favorite's cover turns selection mode on if it is off. It also blocks cell taps
 * for 800 ms through pendingReload, which ResetLongPressRunnable clears.
 */
package com.brabevik.imanga;

import android.view.View;

class LongPressListener implements View.OnLongClickListener {

	final DraggableItemAdapter adapter;

	LongPressListener(DraggableItemAdapter host) {
		this.adapter = host;
	}

	@Override
	public boolean onLongClick(final View view) {
		if (!adapter.host.selectionMode) {
			adapter.host.toggleSelectionMode();
		}
		adapter.host.pendingReload = true;
		adapter.host.recyclerView.postDelayed(new ResetLongPressRunnable(this),
				800);
		// Returning true consumes the long press.
		return true;
	}

}
