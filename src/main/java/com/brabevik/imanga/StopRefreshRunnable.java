/*
 * Ends the swipe-to-refresh spinner on the fragment held by its FavoriteRefreshListener.
 */
package com.brabevik.imanga;

class StopRefreshRunnable implements Runnable {

	final FavoriteRefreshListener host;

	StopRefreshRunnable(FavoriteRefreshListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.fragment.swipeRefresh.setRefreshing(false);
	}

}
