/*
 * Caches one result row's cover and text views for reuse.
 */
package com.brabevik.imanga;

import android.widget.TextView;

import com.brabevik.iviews.RoundImageView;

class ResultViewHolder {
	RoundImageView cover;
	TextView title, subtitle, detail, status, label;
}
