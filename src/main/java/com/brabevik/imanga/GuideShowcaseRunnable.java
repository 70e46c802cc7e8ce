/*
 * Shows the one-time history guide, pointing at the first row's cover, once the list has at least
 * one row. The guide is marked shown before it is built, so it is not retried even if building
 * throws.
 */
package com.brabevik.imanga;

import android.view.View;

class GuideShowcaseRunnable implements Runnable {
	final HistoryFragment fragment;

	GuideShowcaseRunnable(HistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (fragment.listView.getChildCount() > 0) {
			EntranceAC.guideShown = true;
			EntranceAC.markGuideShown(fragment.c(), "G_HIS");
			// Any exception is swallowed, so a failed guide never breaks the history screen.
			try {	
				View actionThumbView = fragment.listView.getChildAt(0).findViewById(R.id.manga_cover);
				// guide showcase view																
				com.github.amlcurran.showcaseview.targets.ViewTarget target = new com.github.amlcurran.showcaseview.targets.ViewTarget(actionThumbView);
				new com.github.amlcurran.showcaseview.ShowcaseView.Builder(fragment.c())
				.setTarget(target)
				.setContentText(fragment.d().getString(R.string.his_guide))
				.setStyle(R.style.ShowcaseTheme4)
				.build();
			} catch (Exception e) {
			}
		}
	}
}
