// Stand-in for recyclerview-v7 android.support.v7.widget.LinearLayoutManager (names as called by the app): a vertical
// list, one item per row; RecyclerView itself lays the rows out.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
