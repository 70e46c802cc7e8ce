/*
 * Wraps the fragment's book adapter in an AnimateDismissAdapter whose callback removes dismissed
 * rows. It attaches that wrapper to the list view, then tries to show the first-run guide. The
 * fragment posts it 300 ms after its view is created.
 */
package com.brabevik.imanga;

class InitListRunnable implements Runnable {

	final LocalReadFragment fragment;

	InitListRunnable(LocalReadFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void run() {
		fragment.animationAdapter = new com.nhaarman.listviewanimations.itemmanipulation.AnimateDismissAdapter(fragment.bookAdapter,
				new DismissCallback(fragment));

		fragment.animationAdapter.setAbsListView(fragment.listView);

		fragment.listView.setAdapter(fragment.animationAdapter);

		fragment.showGuide();
	}
}
