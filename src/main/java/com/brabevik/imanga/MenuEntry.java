/*
 * Pairs a settings entry's title with its icon; toString returns the title, which an ArrayAdapter
 * shows as the row text.
 */
package com.brabevik.imanga;

import com.joanzapata.iconify.IconDrawable;

/**
 * One entry of the settings dialog.
 */
class MenuEntry {
	final MenuFragment fragment;
	final String title;
	final IconDrawable icon;

	MenuEntry(MenuFragment fragment, String title, IconDrawable icon) {
		this.fragment = fragment;
		this.title = title;
		this.icon = icon;
	}

	@Override
	public String toString() {
		return title;
	}
}
