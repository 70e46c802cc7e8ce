// Stand-in for advrecyclerview's AbstractDraggableItemViewHolder under its ProGuard name
// com.h6ah4i.android.widget.advrecyclerview.c.a_2 (as the app extends it): a plain RecyclerView.ViewHolder.
package com.h6ah4i.android.widget.advrecyclerview.c;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class a_2 extends RecyclerView.ViewHolder {

    public a_2(View itemView) {
        super(itemView);
    }
}
