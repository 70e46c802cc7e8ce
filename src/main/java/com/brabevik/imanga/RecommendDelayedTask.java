package com.brabevik.imanga;

/**
 * Loads the recommendations later, and only while fragment.c() is still non-null.
 */
class RecommendDelayedTask implements Runnable {
	final RecommendFragment fragment;

	RecommendDelayedTask(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The view may be gone by the time this runs.
		if (fragment.c() != null) {
			fragment.loadData();
		}
	}
}
