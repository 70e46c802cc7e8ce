/*
 * Caches the widgets of one download row so DownloadAdapter can rebind a recycled view without
 * repeating findViewById lookups. Within a row, sizeText shows the download state and statusText
 * the site key.
 */
package com.brabevik.imanga;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevik.iviews.RoundImageView;
import com.github.lzyzsd.circleprogress.ArcProgress;

class ViewHolder {
    ArcProgress progress;
    AppCompatCheckBox checkBox;
    TextView countText;
    TextView titleText;
    RoundImageView thumbnail;
    TextView statusText;
    TextView sizeText;
    RelativeLayout rowContent;
}
