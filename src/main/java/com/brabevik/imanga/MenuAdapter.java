/*
 * Counts the rows as the defaultCount fixed screens, then one row for each recommended tag of the
 * tag source, then one final row. getView picks the icon and text by which of these three ranges a
 * position falls in, and MenuItemClickListener maps taps with the same ranges.
 */
package com.brabevik.imanga;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.fonts.MaterialIcons;

/**
 * The sliding menu's rows: the fixed screens, the website's recommended tags, then the tag
 * picker.
 */
class MenuAdapter extends BaseAdapter {
	/**
	 * Indexed by position for the first defaultCount rows, so both arrays need at least that many
	 * entries, in the same order.
	 */
	static final int[] titles = {R.string.recommend_category, R.string.action_myfavorites, R.string.history,
			R.string.dlTitle, R.string.title_local_study};
	static final Icon[] icons = {MaterialIcons.md_home, MaterialIcons.md_favorite, MaterialIcons.md_history,
			MaterialIcons.md_file_download, MaterialIcons.md_folder};
	final MenuFragment fragment;

	MenuAdapter(MenuFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Zero without a tag source, which leaves only the fixed rows and the last row.
	 */
	int getTagCount() {
		return SharedApplication.tagSource != null ? SharedApplication.tagSource.getRecommendCount() : 0;
	}

	@Override
	public int getCount() {
		// If defaultCount is 5 and there are 3 tags: rows 0-4 are fixed, 5-7 are tags, 8 is the
		// tag picker, 9 rows in all.
		return MenuFragment.defaultCount + getTagCount() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row is a plain TextView, so a recycled view can serve any position.
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_row, parent, false));
		// Tag rows keep this label icon; the fixed rows and the last row replace it.
		Icon icon = MaterialIcons.md_label;
		if (position < MenuFragment.defaultCount) {
			icon = icons[position];
			row.setText(titles[position]);
		} else if (position < getCount() - 1) {
			row.setText(SharedApplication.tagSource.getTagName(position - MenuFragment.defaultCount));
		} else {
			icon = MaterialIcons.md_add;
			row.setText(R.string.all_tags);
		}
		row.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(parent.getContext(), icon).color(Color.WHITE).sizeDp(22), null, null, null);
		return row;
	}
}
