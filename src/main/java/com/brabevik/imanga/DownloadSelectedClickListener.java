/*
 * Starts prefetching the chapters in selectedNew after showing a download-in-progress notice that
 * stays until cancelled. With nothing selected it only shows a short toast asking for a selection.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.Toast;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Download the selected chapters
 */
class DownloadSelectedClickListener implements View.OnClickListener {
	final ManhuaDetailAC activity;

	DownloadSelectedClickListener(ManhuaDetailAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.selectedNew.size() > 0) {
			// Cancelling first keeps just one notice on screen.
			Crouton.cancelAllCroutons();
			Style style = new Style.Builder().setBackgroundColorValue(-13388315).build();
			// DURATION_INFINITE keeps the notice up until some code cancels it.
			Configuration config = new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE).build();
			Crouton.makeText(activity, activity.getResources().getString(R.string.download_in_progress), style).setConfiguration(config).show();
			activity.prefetchSelectedChapters();
		} else {
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.select_first), Toast.LENGTH_SHORT).show();
		}
	}
}
