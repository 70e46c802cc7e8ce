package com.brabevik.imanga;

import android.widget.CheckBox;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

/**
 * The views of one bookmark row.
 */
class BookmarkViewHolder {
	TextView title;
	TextView subtitle;
	CheckBox checkBox;
	IconTextView icon;
}
