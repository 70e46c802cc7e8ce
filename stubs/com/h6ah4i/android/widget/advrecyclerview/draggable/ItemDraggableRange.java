// Stand-in for advrecyclerview's ItemDraggableRange: the app only returns null (items may be dragged over the whole
// list), so the class carries nothing.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

public class ItemDraggableRange {
}
