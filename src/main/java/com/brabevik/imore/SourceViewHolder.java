/*
 * Caches the four views of a source row, so recycled rows skip findViewById.
 */
package com.brabevik.imore;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

class SourceViewHolder{
    AppCompatCheckBox checkBox;
    TextView title;
    ImageButton playButton;
    ImageButton actionButton;
}
