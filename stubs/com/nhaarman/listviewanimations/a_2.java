// Stand-in for the ProGuard name com.nhaarman.listviewanimations.a_2 of ListViewAnimations' ArrayAdapter: hands on
// to the served ListViewAnimations 2.6.0 (remove(int) and the rest are its own).
package com.nhaarman.listviewanimations;

import java.util.List;

public abstract class a_2<T> extends ArrayAdapter<T> {

    /** The adapter works on the given list itself, not on a copy. */
    public a_2(List<T> items) {
        super(items);
    }
}
