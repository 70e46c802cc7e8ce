// Stand-in for the ProGuard name com.nhaarman.listviewanimations.itemmanipulation.a_2 of ListViewAnimations'
// AnimateDismissAdapter: hands on to the served ListViewAnimations 2.6.0.
package com.nhaarman.listviewanimations.itemmanipulation;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

public class a_2 extends AnimateDismissAdapter {

    public a_2(BaseAdapter adapter, o callback) {
        super(adapter, callback);
    }

    /** setAbsListView */
    public void a(AbsListView listView) {
        setAbsListView(listView);
    }

    /** animateDismiss: the rows shrink away, then the callback gets their positions. */
    public void a(List<Integer> positions) {
        animateDismiss(positions);
    }
}
