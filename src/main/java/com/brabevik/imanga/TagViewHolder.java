/*
 * Groups the button, label and container views of one tag row.
 */
package com.brabevik.imanga;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

class TagViewHolder {
	ImageButton button;
	TextView label;
	LinearLayout container;
}
