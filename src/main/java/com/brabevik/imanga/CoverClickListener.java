/*
 * Opens the favorite whose adapter position was stored as the cover's tag, passing false as
 * openManga's second argument.
 */
package com.brabevik.imanga;

import android.view.View;

class CoverClickListener implements View.OnClickListener {

	final DraggableItemAdapter adapter;

	CoverClickListener(DraggableItemAdapter host) {
		this.adapter = host;
	}

	@Override
	public void onClick(View view) {
		int position = (int) view.getTag();
		
		adapter.host.openManga(position,false);
	}

}
