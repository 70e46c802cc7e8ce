package com.brabevik.imanga;

import android.view.View;

class DeleteSelectedClickListener implements View.OnClickListener {
	final ManhuaDetailAC activity;

	DeleteSelectedClickListener(ManhuaDetailAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The third (delete) button deletes the selected chapters.
		activity.deleteSelected();
	}
}
