/*
 * Redraws the local book list by notifying both the base adapter and its animated wrapper, so
 * animationAdapter must already be set.
 */
package com.brabevik.imanga;

class RefreshListRunnable implements Runnable {

	final LocalReadFragment fragment;

	RefreshListRunnable(LocalReadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.bookAdapter.notifyDataSetChanged();
		fragment.animationAdapter.notifyDataSetChanged();
	}

}
