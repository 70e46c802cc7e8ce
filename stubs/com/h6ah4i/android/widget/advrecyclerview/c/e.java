// Stand-in for advrecyclerview's WrapperAdapterUtils under its ProGuard name com.h6ah4i.android.widget.advrecyclerview.c.e
// (as called by the app: a(Adapter) = releaseAll). The stand-in drag manager b.l hands back the app's adapter itself
// instead of a wrapper, so there is nothing to release.
package com.h6ah4i.android.widget.advrecyclerview.c;

import android.support.v7.widget.RecyclerView;

public class e {

    public static void a(RecyclerView.Adapter adapter) {
    }
}
