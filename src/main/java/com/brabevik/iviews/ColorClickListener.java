package com.brabevik.iviews;

import android.view.View;

/**
 * A tap on a colour of the picker hands its colour (the view's tag) to the listener and closes the picker.
 */
class ColorClickListener implements View.OnClickListener {
    final ColorPickerDialog dialog;
    final View colorView;

    ColorClickListener(ColorPickerDialog dialog, View colorView) {
        this.dialog = dialog;
        this.colorView = colorView;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            // The tag must hold an Integer colour. Without a listener the tap only closes the
            // picker.
            dialog.listener.onColorSelected((Integer) colorView.getTag());
        }
        dialog.dismiss();
    }
}
