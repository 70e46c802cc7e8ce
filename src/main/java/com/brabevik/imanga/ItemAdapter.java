/*
 * Lists every tag from the shared tagSource as a grid cell with a label and an add button. A cell
 * view is inflated once, its views are cached in a TagViewHolder stored as the view's tag, and it
 * is reused when the grid recycles it. Positions found in the ItemFragment's selectedPositions
 * show the button hidden. Tapping the button adds the position there through AddClickListener.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

class ItemAdapter extends BaseAdapter {

	final ItemFragment fragment;

	ItemAdapter(ItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public int getCount() {
		// With no tagSource the grid is empty, so getView only runs once a source exists.
		if(SharedApplication.tagSource!=null){
			return SharedApplication.tagSource.getTagCount();
		}else{
			return 0;
		}

	}

	/**
	 * Both the item and the id are the position itself, which holds as a stable id only while the
	 * tag order stays the same.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		TagViewHolder holder;

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.tag_grid_item_layout, null);

			holder = new TagViewHolder();
			holder.button = (ImageButton) convertView
					.findViewById(R.id.imageView_icon);
			holder.label = (TextView) convertView.findViewById(R.id.textView_label);
			holder.container = (LinearLayout) convertView.findViewById(R.id.tag_added_container);

			holder.button.setImageDrawable(new IconDrawable(fragment.c(), MaterialIcons.md_add).color(
							com.mattyork.colours.Colour.concreteColor())
					.actionBarSize());

			convertView.setTag(holder);
		} else {
			holder = (TagViewHolder) convertView.getTag();
		}

		// The text is set on every call because a recycled cell may still show another tag's name.
		holder.label.setText(SharedApplication.tagSource.getAllTagName(position));

		holder.label.setTextColor(com.mattyork.colours.Colour.rgb(100, 100, 100));
		holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		// A fresh listener is attached on each call so that the position and holder it captures
		// match the current row.
		holder.button.setOnClickListener(new AddClickListener(this, position, holder));

		holder.button.setFocusable(false);
		holder.button.setFocusableInTouchMode(false);

		// Visibility is set in both branches; otherwise a recycled cell would keep the state of
		// the tag it showed before.
		if (fragment.selectedPositions.contains(position)) {
			holder.button.setVisibility(View.INVISIBLE);
		} else {
			holder.button.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
