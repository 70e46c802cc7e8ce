/*
 * Caches a country row's name, code and flag views; CountryAdapter stores it as the row's tag.
 */
package com.brivetor.android.sdk.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public TextView nameText;
    public TextView codeText;
    public ImageView flagImage;
}
