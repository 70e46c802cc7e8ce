package com.brabevik.ireader;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a row of the chapter list or of the page thumbnails.
 */
class ViewHolder {
    /**
     * Row views kept together so each is found once; thumbView serves the page thumbnails.
     */
    TextView titleView, numberView;
    ImageView thumbView;
}
