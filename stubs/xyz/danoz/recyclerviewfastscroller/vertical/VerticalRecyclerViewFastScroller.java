// Stand-in for RecyclerViewFastScroller's xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller
// (names as called by the app): a thin track with a handle beside a RecyclerView. Touching or dragging along the track
// scrolls the list to the same fraction of its items; its scroll listener, added to the list, moves the handle with the
// list.
package xyz.danoz.recyclerviewfastscroller.vertical;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class VerticalRecyclerViewFastScroller extends View {

    RecyclerView recyclerView;
    // 0 = top of the list, 1 = its end
    float fraction;
    final Paint paint = new Paint();

    final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
            fraction = range <= 0 ? 0 : Math.max(0f, Math.min(1f, (float) list.computeVerticalScrollOffset() / range));
            invalidate();
        }
    };

    /**
     * The library's view also has constructors taking an AttributeSet. This stub has only this
     * one, so a layout file cannot inflate it.
     */
    public VerticalRecyclerViewFastScroller(Context context) {
        super(context);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (recyclerView == null || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(Math.round(fraction * (adapter.getItemCount() - 1)));
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float center = getWidth() / 2f;
        paint.setColor(0x33000000);
        canvas.drawRect(center - density, 0, center + density, getHeight(), paint);
        float handle = 48 * density;
        float top = fraction * (getHeight() - handle);
        paint.setColor(0xff888888);
        canvas.drawRect(center - 3 * density, top, center + 3 * density, top + handle, paint);
    }
}
