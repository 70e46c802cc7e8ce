/*
 * Four opaque ARGB colors for the halves of the folding loader.
 */
package com.brabevik.iviews;

enum FoldingColor {
  RED(0xffc93437),
  BLUE(0xff375bf1),
  YELLOW(0xfff7d23e),
  GREEN(0xff34a350);

  FoldingColor(int color) {
    this.color = color;
  }

  int color;
}
