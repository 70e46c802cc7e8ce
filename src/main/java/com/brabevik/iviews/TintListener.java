/*
 * Callback taking one color int; the builder hands it to ColorPickerDialog.
 */
package com.brabevik.iviews;

public interface TintListener {
  void onColorSelected(int color);
}
