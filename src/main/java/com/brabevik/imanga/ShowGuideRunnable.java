package com.brabevik.imanga;

import android.view.View;

class ShowGuideRunnable implements Runnable {

	final LocalReadFragment fragment;

	ShowGuideRunnable(LocalReadFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void run() {
		// The guide needs a visible first row to point at.
		if (fragment.listView.getChildCount() > 0) {
			// The flag is set before showing, so the guide appears at most once, even if showing
			// it throws.
			EntranceAC.localReadGuideShown = true;
			EntranceAC.markGuideShown(fragment.c(), "localReadGuid");

			try {

				View view = fragment.listView.getChildAt(0).findViewById(
						R.id.bookCover);

				com.github.amlcurran.showcaseview.a.n target = new com.github.amlcurran.showcaseview.a.n(view);

				new com.github.amlcurran.showcaseview.q(
						fragment.c(), true)
						.a(target)
						.a(fragment.d().getString(R.string.local_read_guide))
						.a(R.style.ShowcaseTheme4)
						.a();

			} catch (Exception e) {
			}

		}
	}
}
