/*
 * When run, refreshes the menu fragment's avatar and then redraws the rows of its adapter.
 */
package com.brabevik.imanga;

class UpdateMenuRunnable implements Runnable {
	final MenuFragment fragment;

	UpdateMenuRunnable(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.updateAvatar();
		fragment.adapter.notifyDataSetChanged();
	}
}
