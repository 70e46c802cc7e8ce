/*
 * Caches one item cell's cover, latest, name and container views, along with the
 * RecommendGridAdapter it was built with.
 */
package com.brabevik.imanga;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RecommendItemHolder {
	final RecommendGridAdapter adapter;
	ImageView cover;
	TextView latest;
	TextView name;
	RelativeLayout container;

	RecommendItemHolder(RecommendGridAdapter adapter) {
		this.adapter = adapter;
	}
}
