package com.brabevik.imanga;

import android.view.View;

class GuideShowcaseRunnable implements Runnable {
	final HistoryFragment fragment;

	GuideShowcaseRunnable(HistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		// Needs at least one row to anchor the showcase on.
		if (fragment.listView.getChildCount() > 0) {
			// The guide is marked shown before display, so a failure below does not repeat it.
			EntranceAC.guideShown = true;
			EntranceAC.markGuideShown(fragment.c(), "G_HIS");
			// Any failure showing the guide is swallowed.
			try {	
				View actionThumbView = fragment.listView.getChildAt(0).findViewById(R.id.manga_cover);
				// guide showcase view																
				com.github.amlcurran.showcaseview.a.n target = new com.github.amlcurran.showcaseview.a.n(actionThumbView);
				new com.github.amlcurran.showcaseview.q(fragment.c())
				.a(target)
				.a(fragment.d().getString(R.string.his_guide))
				.a(R.style.ShowcaseTheme4)
				.a();
			} catch (Exception e) {
			}
		}
	}
}
