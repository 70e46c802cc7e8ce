/*
 * Groups the cover, two texts and container of one grid cell in one object.
 */
package com.brabevik.imanga;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GridViewHolder {
	ImageView cover;
	TextView title;
	TextView subtitle;
	RelativeLayout container;
}
