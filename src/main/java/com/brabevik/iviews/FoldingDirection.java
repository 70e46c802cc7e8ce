/*
 * The four loader phases, in the order LoadingDrawable's level steps through them; each names its
 * two half colors and whether the fold runs backwards.
 */
package com.brabevik.iviews;

enum FoldingDirection {
  FOLDING_DOWN(FoldingColor.RED, FoldingColor.BLUE, false),
  FOLDING_LEFT(FoldingColor.RED, FoldingColor.YELLOW, true),
  FOLDING_UP(FoldingColor.YELLOW, FoldingColor.GREEN, true),
  FOLDING_RIGHT(FoldingColor.BLUE, FoldingColor.GREEN, false);

  FoldingDirection(FoldingColor start, FoldingColor end, boolean reversed) {
    this.start = start;
    this.end = end;
    this.reversed = reversed;
  }

  FoldingColor start, end;
  boolean reversed;
}
