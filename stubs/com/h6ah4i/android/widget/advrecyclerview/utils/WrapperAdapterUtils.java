// Stand-in for advrecyclerview's WrapperAdapterUtils (as called by the app: releaseAll). The stand-in
// RecyclerViewDragDropManager hands back the app's adapter itself instead of a wrapper, so there is nothing to
// release.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;

public class WrapperAdapterUtils {

    public static void releaseAll(RecyclerView.Adapter adapter) {
    }
}
