// Stand-in for recyclerview-v7 android.support.v7.widget.LinearLayoutManager (names as called by the app): a vertical
// list, one item per row; RecyclerView itself lays the rows out. The positions on screen are read off the laid-out
// children, which RecyclerView keeps in position order. A manager made horizontal (or reversed) tells its orientation,
// but its items are laid out top to bottom all the same.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    int orientation = LinearLayout.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    /** The first or last item (by position) at least partly, or (completely) wholly, on screen; -1 for none. */
    int findVisible(boolean first, boolean completely) {
        RecyclerView list = recyclerView;
        int found = -1;
        int top = list.getPaddingTop();
        int bottom = list.getHeight() - list.getPaddingBottom();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            boolean shown = completely ? child.getTop() >= top && child.getBottom() <= bottom
                    : child.getBottom() > top && child.getTop() < bottom;
            if (shown) {
                found = list.getChildAdapterPosition(child);
                if (first) {
                    break;
                }
            }
        }
        return found;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }
}
