/*
 * Once the color table has been laid out, counts how many cells fit in one row and has the dialog
 * build the grid with the builder's colors.
 */
package com.brabevik.iviews;

import android.view.ViewTreeObserver;
import android.widget.TableLayout;

class ColorGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ColorPickerDialogBuilder builder;
    final TableLayout layout;
    final ColorPickerDialog dialog;

    ColorGridLayoutListener(ColorPickerDialogBuilder builder, TableLayout layout, ColorPickerDialog dialog) {
        this.builder=builder;
        this.layout=layout;
        this.dialog=dialog;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes don't call showColors again and add duplicate rows.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int remain = (layout.getWidth() - layout.getPaddingLeft() * 2)
                % (int) builder.context.getResources().getDimension(
                R.dimen.colorpicker_cell_width);
        int cellCount = (layout.getWidth() - layout.getPaddingLeft() * 2)
                / (int) builder.context.getResources().getDimension(
                R.dimen.colorpicker_cell_width);
        // Example: an inner width of 480 and a cell width of 48 give 10 cells with 0 left over; 0
        // < 9, so 9 columns are used.
        cellCount = (remain < (cellCount - 1) * 1) ? cellCount - 1
                : cellCount;
        dialog.showColors(cellCount, builder.colors);
    }
}
