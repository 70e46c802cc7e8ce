/*
 * A click on the bound view calls MenuFragment.showSettingsMenu; the clicked view itself is not
 * used.
 */
package com.brabevik.imanga;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	final MenuFragment fragment;

	SettingsClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showSettingsMenu();
	}
}
