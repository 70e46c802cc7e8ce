// Stand-in for the ProGuard name com.nhaarman.listviewanimations.itemmanipulation.o of ListViewAnimations'
// OnDismissCallback: a(...) is onDismiss(...).
package com.nhaarman.listviewanimations.itemmanipulation;

import android.widget.AbsListView;

public interface o extends OnDismissCallback {

    void a(AbsListView listView, int[] reverseSortedPositions);

    @Override
    default void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
        a(listView, reverseSortedPositions);
    }
}
