package com.brabevik.imanga;

import android.view.View;
import android.widget.Toast;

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
		// Nothing is prefetched on an empty selection; a toast asks the user to select first.
		if (activity.selectedNew.size() > 0) {
			de.b.a.a.a.d.a();
			de.b.a.a.a.i style = new de.b.a.a.a.k().a(-13388315).a();
			de.b.a.a.a.a_2 config = new de.b.a.a.a.c().a(-1).a();
			// The notice is shown before the prefetch starts.
			de.b.a.a.a.d.a(activity, activity.getResources().getString(R.string.download_in_progress), style).a(config).b();
			activity.prefetchSelectedChapters();
		} else {
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.select_first), Toast.LENGTH_SHORT).show();
		}
	}
}
