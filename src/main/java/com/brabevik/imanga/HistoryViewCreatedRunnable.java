package com.brabevik.imanga;

/**
 * Wraps the history adapter in the dismiss adapter that the action mode deletes through, attaches
 * it to the list, then tries to show the guide.
 */
class HistoryViewCreatedRunnable implements Runnable {
	final HistoryFragment fragment;

	HistoryViewCreatedRunnable(HistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.deleteHelper = new com.nhaarman.listviewanimations.itemmanipulation.AnimateDismissAdapter(fragment.adapter,
				new HistoryDismissCallback(fragment));
		fragment.deleteHelper.setAbsListView(fragment.listView);
		// The list shows the history rows through the dismiss adapter, so rows removed in the
		// action mode animate out.
		fragment.listView.setAdapter(fragment.deleteHelper);
		fragment.showGuideIfNeeded();
	}
}
