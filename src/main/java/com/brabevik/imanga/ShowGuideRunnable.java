/*
 * Shows the first-run hint over the first local book's cover once the list has rows, and records
 * that the guide was shown.
 */
package com.brabevik.imanga;

import android.view.View;

class ShowGuideRunnable implements Runnable {

	final LocalReadFragment fragment;

	ShowGuideRunnable(LocalReadFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void run() {
		// With no rows yet, nothing is marked, so the guide can show on a later attempt.
		if (fragment.listView.getChildCount() > 0) {
			EntranceAC.localReadGuideShown = true;
			EntranceAC.markGuideShown(fragment.c(), "localReadGuid");

			// Any failure while building the showcase is swallowed, and the guide still counts as
			// shown.
			try {

				View view = fragment.listView.getChildAt(0).findViewById(
						R.id.bookCover);

				com.github.amlcurran.showcaseview.targets.ViewTarget target = new com.github.amlcurran.showcaseview.targets.ViewTarget(view);

				new com.github.amlcurran.showcaseview.ShowcaseView.Builder(
						fragment.c(), true)
						.setTarget(target)
						.setContentText(fragment.d().getString(R.string.local_read_guide))
						.setStyle(R.style.ShowcaseTheme4)
						.build();

			} catch (Exception e) {
			}

		}
	}
}
