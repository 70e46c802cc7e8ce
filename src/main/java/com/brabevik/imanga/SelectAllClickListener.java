package com.brabevik.imanga;

import android.view.View;

// Select all
class SelectAllClickListener implements View.OnClickListener {
	final ManhuaDetailAC activity;

	SelectAllClickListener(ManhuaDetailAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (ManhuaDetailAC.chapterList != null) {
			// The button label decides the mode, so the label string and the branch must stay in
			// step.
			if (activity.firstButton.getText().equals(activity.getResources().getString(R.string.select_all))) {
				activity.excludedPositions.clear();
				// Excluded items are copied first so that the selection below can subtract them.
				activity.excludedPositions.addAll(activity.excludedItems);
				// Select all
				for (int i = 0; i < ManhuaDetailAC.chapterList.getChapterCount(); i ++) {
					activity.selectedPositions.add(i);
				}
				activity.selectedPositions.removeAll(activity.excludedPositions);
				activity.firstButton.setText(activity.getResources().getString(R.string.select_null));
			} else {
				// Select none
				activity.excludedPositions.clear();
				activity.selectedPositions.clear();
				activity.firstButton.setText(activity.getResources().getString(R.string.select_all));
			}
			// The adapter is set again to rebuild every cell with the new selection state.
			activity.gridView.setAdapter(activity.adapter);
		}
	}
}
