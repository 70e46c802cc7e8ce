package com.brabevik.imanga;

import android.view.View;

/**
 * Shows the loading bar while no index is shown yet.
 */
class LoadingTimeoutTask implements Runnable {
	final RecommendFragment fragment;

	LoadingTimeoutTask(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// If an adapter is already set, the index arrived in time and the bar stays hidden.
		if (fragment.gridView.getAdapter() == null) {
			fragment.loadingBar.setVisibility(View.VISIBLE);
		}
	}
}
