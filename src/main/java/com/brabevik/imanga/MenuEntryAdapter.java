/*
 * Lets ArrayAdapter fill each row's text from the entry's toString, then puts the icon of the
 * entry at the same position in front of that text.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brabevik.util.AppUtils;

/**
 * The settings dialog's rows: each entry's title with its icon in front.
 */
class MenuEntryAdapter extends ArrayAdapter<MenuEntry> {
	final MenuFragment fragment;
	final int textId;
	final MenuEntry[] entries;

	/**
	 * objects feeds the base adapter's rows and entries supplies the icons, so both need the same
	 * entries in the same order or icons will not match titles.
	 */
	MenuEntryAdapter(MenuFragment fragment, Context context, int layout, int textId, MenuEntry[] objects, MenuEntry[] entries) {
		super(context, layout, textId, objects);
		this.fragment = fragment;
		this.textId = textId;
		this.entries = entries;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView text = (TextView) view.findViewById(textId);
		text.setCompoundDrawablesWithIntrinsicBounds(entries[position].icon, null, null, null);
		// 12dp converted to pixels for the screen's density.
		text.setCompoundDrawablePadding(AppUtils.dipToPx(12, getContext()));
		return view;
	}
}
