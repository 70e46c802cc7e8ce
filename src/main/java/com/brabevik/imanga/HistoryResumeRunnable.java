package com.brabevik.imanga;

/**
 * Redraws the history rows on return, as reading may have changed them.
 */
class HistoryResumeRunnable implements Runnable {
	final HistoryFragment fragment;

	HistoryResumeRunnable(HistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.adapter.notifyDataSetChanged();
	}
}
