// Stand-in for advrecyclerview's DraggableItemAdapter under its ProGuard name com.h6ah4i.android.widget.advrecyclerview.b.e
// (as the app implements it): a(int, int) = onMoveItem, b(int, int) = onCheckCanDrop, a(VH, int, int, int) =
// onCheckCanStartDrag (x, y relative to the item view), a(VH, int) = getItemDraggableRange (null: no limit).
package com.h6ah4i.android.widget.advrecyclerview.b;

import android.support.v7.widget.RecyclerView;

public interface e<VH extends RecyclerView.ViewHolder> {

    void a(int fromPosition, int toPosition);

    boolean b(int draggingPosition, int dropPosition);

    boolean a(VH holder, int position, int x, int y);

    j a(VH holder, int position);
}
