// Stand-in for recyclerview-v7 android.support.v7.widget.LinearSmoothScroller (names as called by the app): a smooth
// scroll to a target position; the stand-in RecyclerView goes there at once.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

public abstract class LinearSmoothScroller extends RecyclerView.SmoothScroller {

    public LinearSmoothScroller(Context context) {
    }

    public abstract PointF computeScrollVectorForPosition(int targetPosition);

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }
}
