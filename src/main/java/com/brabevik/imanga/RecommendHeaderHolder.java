/*
 * Holds references to one header cell's title, icon and container views, together with the
 * RecommendGridAdapter it was built with.
 */
package com.brabevik.imanga;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

class RecommendHeaderHolder {
	final RecommendGridAdapter adapter;
	TextView title;
	IconTextView icon;
	LinearLayout container;

	RecommendHeaderHolder(RecommendGridAdapter adapter) {
		this.adapter = adapter;
	}
}
