/*
 * Bundles four views: a title, a size text, a click area and an arrow.
 */
package com.brabevik.imore;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class StorageItemHolder {
    TextView title;
    TextView size;
    LinearLayout clickArea;
    ImageView arrow;
}
