// Stand-in for advrecyclerview's ItemDraggableRange under its ProGuard name com.h6ah4i.android.widget.advrecyclerview.b.j:
// the app only returns null (items may be dragged over the whole list), so the class carries nothing.
package com.h6ah4i.android.widget.advrecyclerview.b;

public class j {
}
