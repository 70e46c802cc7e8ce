package com.brabevik.imanga;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * Each time the menu opens, its avatar and rows are brought up to date.
 */
class MenuOpenedListener implements SlidingMenu.OnOpenedListener {
	final MenuFragment fragment;
	final SlidingFragmentActivity activity;

	MenuOpenedListener(MenuFragment fragment, SlidingFragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onOpened() {
		// This runs on every opening, not only the first.
		fragment.refreshAvatarAsync();
	}
}
