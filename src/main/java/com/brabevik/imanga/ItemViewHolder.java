/*
 * Holds the views of one favorite grid cell and handles taps on the whole cell. A tap opens the
 * favorite at the position in the tapped view's tag, passing true as openManga's second argument.
 */
package com.brabevik.imanga;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder implements
        View.OnClickListener{
	ViewGroup container;
	ImageView cover;
	TextView title;
	TextView subtitle;

	RelativeLayout contentLayout;

	TextView pathText;
	RelativeLayout overlay;
	Button badgeButton;

	FavoriteFragment host;

	public ItemViewHolder(final View v, FavoriteFragment host) {
		super(v);

		container = (ViewGroup) v.findViewById(R.id.container);

		cover = (ImageView) v.findViewById(R.id.coverImage);
		title = (TextView) v.findViewById(R.id.textView);
		subtitle = (TextView) v.findViewById(R.id.subtitle);

		contentLayout = (RelativeLayout) v.findViewById(R.id.contentLayout);

		pathText = (TextView) v.findViewById(R.id.pathText);
		pathText.setVisibility(View.VISIBLE);

		overlay = (RelativeLayout) v.findViewById(R.id.overlay);

		badgeButton = (Button) v.findViewById(R.id.button);

		this.host = host;

	}

	@Override
	public void onClick(View view) {


		// A cover long press sets host.pendingReload for 800 ms (see LongPressListener), so the
		// tap that ends a long press is ignored instead of opening the favorite.
		if (host.pendingReload) {
			return;
		}

		host.openManga((int) view.getTag(),true);

	}

}
