// Stand-in for advrecyclerview's item animator under its ProGuard name com.h6ah4i.android.widget.advrecyclerview.a.d
// (as called by the app: created and given to RecyclerView.setItemAnimator). The stand-in RecyclerView does not
// animate item changes, so it has nothing to add.
package com.h6ah4i.android.widget.advrecyclerview.a;

import android.support.v7.widget.RecyclerView;

public class d extends RecyclerView.ItemAnimator {
}
