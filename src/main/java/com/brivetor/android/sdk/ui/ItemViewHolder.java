/*
 * Holds a list row's icon and title views, plus its MethodPickerDialog, so ItemAdapter can reuse
 * rows.
 */
package com.brivetor.android.sdk.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    public ImageView icon;
    public TextView title;

    final MethodPickerDialog owner;

    ItemViewHolder(MethodPickerDialog dialog) {
        owner = dialog;
    }
}
