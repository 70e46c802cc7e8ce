/*
 * Caches the cover, title, subtitle and checkbox views of one local book row.
 */
package com.brabevik.imanga;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class BookViewHolder {

	ImageView cover;

	TextView title;

	TextView subtitle;

	CheckBox checkBox;
}
