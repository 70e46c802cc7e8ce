// Stand-in for recyclerview-v7 android.support.v7.widget.GridLayoutManager (names as called by the app): a vertical
// grid of spanCount equal columns, every item one column wide; RecyclerView itself lays the rows out.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
