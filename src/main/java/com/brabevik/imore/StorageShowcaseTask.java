/*
 * Shows the one-time storage-detail guide by pointing a ShowcaseView at a view inside the third
 * visible list row.
 */
package com.brabevik.imore;

import android.widget.LinearLayout;

import com.brabevik.imanga.EntranceAC;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

class StorageShowcaseTask implements Runnable {

	final OverallStorageManager activity;
	
	StorageShowcaseTask(OverallStorageManager activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The guide needs at least three laid-out children. With fewer, the task does nothing and
		// the guide is not marked as shown, so it can run again later.
		if (activity.listView.getChildCount() > 2) {
			// The guide is marked as shown, both in memory and through markGuideShown, before the
			// view lookup. A failed lookup or a swallowed exception therefore still counts as
			// shown.
			EntranceAC.storageGuideShown = true;
			EntranceAC.markGuideShown(activity.getApplicationContext(), "G_STORAGEDETAIL");
			LinearLayout child3 = null;
			
			try {
				child3 = (LinearLayout) activity.listView.getChildAt(2)
						.findViewById(R.id.isoriginurlcompat);
				if (child3 != null) {
					ViewTarget target = new ViewTarget(child3);
					new ShowcaseView.Builder(activity, true)
							.setTarget(target)
							.setContentText(
									activity.getResources().getString(
											R.string.G_STORAGEDETAIL))
							.setStyle(R.style.ShowcaseTheme4).build();
				}
			} catch (Exception e) {
			}
		}
	}
}
