/*
 * Switches between selecting every chapter and none, deciding by the first button's current label.
 * Select all puts the downloaded indices in selectedDownloaded and the others in selectedNew;
 * starting from none, 5 chapters with 1 and 3 downloaded give selectedNew {0, 2, 4}.
 */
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
			if (activity.firstButton.getText().equals(activity.getResources().getString(R.string.select_all))) {
				activity.selectedDownloaded.clear();
				activity.selectedDownloaded.addAll(activity.downloadedIndices);
				// Select all
				for (int i = 0; i < ManhuaDetailAC.chapterList.getChapterCount(); i ++) {
					activity.selectedNew.add(i);
				}
				activity.selectedNew.removeAll(activity.selectedDownloaded);
				activity.firstButton.setText(activity.getResources().getString(R.string.select_null));
			} else {
				// Select none
				activity.selectedDownloaded.clear();
				activity.selectedNew.clear();
				activity.firstButton.setText(activity.getResources().getString(R.string.select_all));
			}
			// Setting the adapter again makes the grid redraw every cell.
			activity.gridView.setAdapter(activity.adapter);
		}
	}
}
