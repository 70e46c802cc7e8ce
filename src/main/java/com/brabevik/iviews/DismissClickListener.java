/*
 * Dismisses the given color picker dialog on click; build() attaches it to the dialog's cancel
 * button.
 */
package com.brabevik.iviews;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final ColorPickerDialogBuilder builder;
  final ColorPickerDialog dialog;

  DismissClickListener(ColorPickerDialogBuilder builder, ColorPickerDialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
