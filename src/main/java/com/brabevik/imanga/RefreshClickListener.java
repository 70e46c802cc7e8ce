package com.brabevik.imanga;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final ManhuaDetailAC activity;

	RefreshClickListener(ManhuaDetailAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The third (delete) button deletes the selected chapters.
		activity.deleteSelected();
	}
}
