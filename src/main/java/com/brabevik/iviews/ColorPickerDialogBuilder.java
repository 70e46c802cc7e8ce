/*
 * Collects the listener, colors and title. build() then makes the themed dialog, sets its title,
 * wires the cancel button to dismiss it and lets a touch outside cancel it. The grid is not built
 * in build(): a layout listener fills it later and reads the colors from this builder. The colors
 * must therefore be set and non-null by the time the table is first laid out.
 */
package com.brabevik.iviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

public class ColorPickerDialogBuilder {
  private TintListener listener;
  int[] colors;
  private String title;
  Context context;

  public ColorPickerDialogBuilder(Context context) {
    this.context = context;
  }

  public ColorPickerDialogBuilder setListener(TintListener listener) {
    this.listener = listener;
    return this;
  }

  public ColorPickerDialogBuilder setColors(int[] colors) {
    this.colors = colors;
    return this;
  }

  public ColorPickerDialogBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  @SuppressLint("NewApi")
  public ColorPickerDialog build() {
    ColorPickerDialog dialog = new ColorPickerDialog(context,
            R.style.theme_color_picker_dialog);

    dialog.setContentView(R.layout.dialog_color_picker);

    final TableLayout tableLayout = (TableLayout) dialog
            .findViewById(R.id.color_grid_layput);
    // The table's width is 0 until the first layout pass, so the column count is computed then.
    tableLayout.getViewTreeObserver().addOnGlobalLayoutListener(
            new ColorGridLayoutListener(this, tableLayout, dialog));

    dialog.setListener(listener);

    TextView textViewTitle = (TextView) dialog.findViewById(R.id.title);
    textViewTitle.setText(title);

    ImageButton cancel = (ImageButton) dialog.findViewById(R.id.cancel);
    cancel.setOnClickListener(new DismissClickListener(this, dialog));

    cancel.setImageDrawable(new IconDrawable(context, MaterialIcons.md_close)
            .color(Color.GRAY).actionBarSize());

    dialog.setCanceledOnTouchOutside(true);

    return dialog;
  }
}
