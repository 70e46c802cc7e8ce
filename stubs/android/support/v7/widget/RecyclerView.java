// Stand-in for recyclerview-v7 android.support.v7.widget.RecyclerView (names as called by the app): a simple working
// RecyclerView. The adapter's items are laid out top to bottom in rows of the layout manager's span count (1 for a
// list, n for a grid), inset by the item decorations' offsets. Only the rows on screen (and the layout manager's extra
// space below it) are bound; the holders of rows that scroll away are kept per view type and bound again. It scrolls by
// touch (with fling, telling the scroll state) and (smooth)scrollToPosition, which jumps; every adapter notification
// rebinds what is on screen. Item changes are not animated. The layout manager measures the list (by default, the size
// that its parent gives).
package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter adapter;
    LayoutManager layout;
    final ArrayList<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
    final ArrayList<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
    final ArrayList<OnItemTouchListener> touchListeners = new ArrayList<OnItemTouchListener>();
    OnItemTouchListener activeTouchListener;
    final State state = new State();
    final Recycler recycler = new Recycler();
    // the width spec of the last measure, by which items are measured
    int widthSpec;
    final Rect decorationRect = new Rect();

    // bound holders by adapter position; free holders by view type
    SparseArray<ViewHolder> bound = new SparseArray<ViewHolder>();
    final SparseArray<ArrayList<ViewHolder>> pool = new SparseArray<ArrayList<ViewHolder>>();
    // raised by every adapter notification: holders bound before must be bound again
    int generation;
    // the first row on screen and its top, relative to the top padding (0 or less)
    int firstRow;
    int firstOffset;
    // while items are bound and placed: their layout requests are met by that pass
    boolean placing;

    final OverScroller scroller;
    final int touchSlop;
    final int minFlingVelocity;
    final int maxFlingVelocity;
    VelocityTracker velocityTracker;
    boolean dragging;
    float downY;
    float lastY;
    int flingY;

    final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            generation++;
            requestLayout();
        }
    };

    int scrollState;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        // A null layout manager fails here. The support library's RecyclerView accepts null, and
        // throws IllegalArgumentException for a layout manager already attached to another list.
        layout.recyclerView = this;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.unregisterObserver(observer);
        }
        removeAllViews();
        bound.clear();
        pool.clear();
        firstRow = 0;
        firstOffset = 0;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.registerObserver(observer);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Item changes are not animated. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.remove(listener);
        if (activeTouchListener == listener) {
            activeTouchListener = null;
        }
    }

    public void scrollToPosition(int position) {
        firstRow = position / spanCount();
        firstOffset = 0;
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        // Fails with no layout manager, where the support library logs an error and does nothing.
        layout.smoothScrollToPosition(this, state, position);
    }

    /** The holder of a position whose item is laid out, or null. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return bound.get(position);
    }

    void setScrollState(int newState) {
        if (scrollState != newState) {
            scrollState = newState;
            for (OnScrollListener listener : new ArrayList<OnScrollListener>(scrollListeners)) {
                listener.onScrollStateChanged(this, newState);
            }
        }
    }

    public ViewHolder getChildViewHolder(View child) {
        // Any view is accepted here. The support library throws IllegalArgumentException when the
        // view's parent is not this list.
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof LayoutParams ? ((LayoutParams) params).holder : null;
    }

    /** The adapter position of a child view, -1 when it is not an item of this list. */
    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? -1 : holder.position;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    int spanCount() {
        return layout == null ? 1 : layout.spanCount;
    }

    int rowCount() {
        return adapter == null || layout == null ? 0 : (adapter.getItemCount() + spanCount() - 1) / spanCount();
    }

    /** The holder of a position, bound to it. */
    ViewHolder obtain(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = bound.get(position);
        if (holder != null && holder.viewType != type) {
            // dropped; if its view is on screen, the next layout takes it off
            bound.remove(position);
            holder = null;
        }
        if (holder == null) {
            ArrayList<ViewHolder> free = pool.get(type);
            if (free != null && !free.isEmpty()) {
                holder = free.remove(free.size() - 1);
            } else {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                        : params == null ? (LayoutParams) generateDefaultLayoutParams()
                        : (LayoutParams) generateLayoutParams(params);
                lp.holder = holder;
                holder.itemView.setLayoutParams(lp);
            }
            bound.put(position, holder);
        }
        if (holder.position != position || holder.generation != generation) {
            holder.position = position;
            holder.generation = generation;
            adapter.onBindViewHolder(holder, position);
        }
        return holder;
    }

    /** Binds and measures the items of a row; returns its height with their decoration offsets and margins. */
    int rowHeight(int row) {
        int span = spanCount();
        int columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / span;
        int end = Math.min(adapter.getItemCount(), row * span + span);
        int height = 0;
        for (int position = row * span; position < end; position++) {
            View view = obtain(position).itemView;
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            decorate(view, lp);
            int horizontal = lp.insets.left + lp.insets.right + lp.leftMargin + lp.rightMargin;
            int vertical = lp.insets.top + lp.insets.bottom + lp.topMargin + lp.bottomMargin;
            // as in a vertical list: a match_parent height is the list's height, wrap_content is unlimited
            int heightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom()
                    - vertical), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), vertical, lp.height);
            view.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                    horizontal, lp.width), heightSpec);
            height = Math.max(height, view.getMeasuredHeight() + vertical);
        }
        return height;
    }

    /** Sums the decorations' offsets around an item into its insets. */
    void decorate(View view, LayoutParams lp) {
        lp.insets.setEmpty();
        for (ItemDecoration decoration : decorations) {
            decorationRect.setEmpty();
            decoration.getItemOffsets(decorationRect, view, this, state);
            lp.insets.left += decorationRect.left;
            lp.insets.top += decorationRect.top;
            lp.insets.right += decorationRect.right;
            lp.insets.bottom += decorationRect.bottom;
        }
    }

    /** Puts a holder that is off screen in the pool of its view type. */
    void recycle(ViewHolder holder) {
        ArrayList<ViewHolder> free = pool.get(holder.viewType);
        if (free == null) {
            free = new ArrayList<ViewHolder>();
            pool.put(holder.viewType, free);
        }
        free.add(holder);
    }

    /**
     * Moves the first row so that the rows on screen start at the top edge and, when the list ends on screen, end at
     * the bottom edge (or start at the top when they are fewer). Returns how far the content moved down.
     */
    int settle() {
        int rows = rowCount();
        int moved = 0;
        int height;
        if (firstRow >= rows) {
            firstRow = Math.max(rows - 1, 0);
            firstOffset = 0;
        }
        while (firstRow < rows - 1 && firstOffset + (height = rowHeight(firstRow)) <= 0) {
            firstOffset += height;
            firstRow++;
        }
        int limit = getHeight() - getPaddingBottom();
        int bottom = getPaddingTop() + firstOffset;
        for (int row = firstRow; row < rows && bottom < limit; row++) {
            bottom += rowHeight(row);
        }
        if (bottom < limit) {
            moved = limit - bottom;
            firstOffset += moved;
        }
        while (firstOffset > 0 && firstRow > 0) {
            firstOffset -= rowHeight(--firstRow);
        }
        if (firstOffset > 0) {
            moved -= firstOffset;
            firstOffset = 0;
        }
        return moved;
    }

    /** Puts the items of the rows on screen in place, in position order; the others go back to the pool. */
    void place() {
        ArrayList<View> old = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        detachAllViewsFromParent();
        SparseArray<ViewHolder> shown = new SparseArray<ViewHolder>();
        int rows = rowCount();
        int span = spanCount();
        int columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / span;
        // rows past the bottom edge are laid out too, as far as the layout manager's extra space goes
        int limit = getHeight() - getPaddingBottom() + layout.getExtraLayoutSpace(state);
        int top = getPaddingTop() + firstOffset;
        for (int row = firstRow; row < rows && top < limit; row++) {
            int height = rowHeight(row);
            int end = Math.min(adapter.getItemCount(), row * span + span);
            for (int position = row * span; position < end; position++) {
                ViewHolder holder = bound.get(position);
                View view = holder.itemView;
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                if (old.remove(view)) {
                    attachViewToParent(view, -1, lp);
                } else {
                    addViewInLayout(view, -1, lp, true);
                }
                int left = getPaddingLeft() + (position - row * span) * columnWidth + lp.insets.left + lp.leftMargin;
                int childTop = top + lp.insets.top + lp.topMargin;
                view.layout(left, childTop, left + view.getMeasuredWidth(), childTop + view.getMeasuredHeight());
                shown.put(position, holder);
            }
            top += height;
        }
        for (int i = 0; i < bound.size(); i++) {
            ViewHolder holder = bound.valueAt(i);
            if (shown.get(bound.keyAt(i)) != holder) {
                recycle(holder);
            }
        }
        for (View view : old) {
            removeDetachedView(view, false);
        }
        bound = shown;
        invalidate();
    }

    /** The layout manager measures the list. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthSpec = widthMeasureSpec;
        if (layout == null) {
            defaultOnMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            layout.onMeasure(recycler, state, widthMeasureSpec, heightMeasureSpec);
        }
    }

    void defaultOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placing = true;
        settle();
        place();
        placing = false;
    }

    @Override
    public void requestLayout() {
        if (!placing) {
            super.requestLayout();
        }
    }

    /** Scrolls the content up by dy (down when negative) as far as the list goes; returns the distance scrolled. */
    int scrollVertically(int dy) {
        if (rowCount() == 0 || dy == 0) {
            return 0;
        }
        placing = true;
        firstOffset -= dy;
        int scrolled = dy - settle();
        place();
        placing = false;
        if (scrolled != 0) {
            for (OnScrollListener listener : new ArrayList<OnScrollListener>(scrollListeners)) {
                listener.onScrolled(this, 0, scrolled);
            }
        }
        return scrolled;
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollVertically(y);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        int rows = rowCount();
        if (rows == 0) {
            return false;
        }
        if (direction < 0) {
            return firstRow > 0 || firstOffset < 0;
        }
        int limit = getHeight() - getPaddingBottom();
        int bottom = getPaddingTop() + firstOffset;
        for (int row = firstRow; row < rows && bottom <= limit; row++) {
            bottom += rowHeight(row);
        }
        return bottom > limit;
    }

    // scroll position estimates (scroll bars, fast scrollers): every row taken as high as the first on screen
    @Override
    public int computeVerticalScrollRange() {
        int rows = rowCount();
        return rows == 0 ? 0 : rows * rowHeight(firstRow);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return rowCount() == 0 ? 0 : firstRow * rowHeight(firstRow) - firstOffset;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int dy = y - flingY;
            flingY = y;
            if (scrollVertically(dy) != dy) {
                scroller.abortAnimation();
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Gives the event to the item touch listener that took the gesture, or asks each to take it. */
    boolean dispatchItemTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (activeTouchListener != null) {
            if (action != MotionEvent.ACTION_DOWN) {
                activeTouchListener.onTouchEvent(this, event);
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    activeTouchListener = null;
                }
                return true;
            }
            activeTouchListener = null;
        }
        for (OnItemTouchListener listener : new ArrayList<OnItemTouchListener>(touchListeners)) {
            if (listener.onInterceptTouchEvent(this, event)) {
                activeTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    /** Starts a scroll drag once the finger has moved past the slop in a direction the list can scroll. */
    void startDragIfMoved(float y) {
        if (!dragging && Math.abs(y - downY) > touchSlop && canScrollVertically(downY > y ? 1 : -1)) {
            dragging = true;
            setScrollState(SCROLL_STATE_DRAGGING);
            lastY = y;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (dispatchItemTouch(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                // a touch during a fling stops it and takes the gesture
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dispatchItemTouch(event)) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(event.getY());
                if (dragging) {
                    int dy = (int) (lastY - event.getY());
                    if (dy != 0) {
                        scrollVertically(dy);
                        lastY -= dy;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) -velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    flingY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    postInvalidateOnAnimation();
                    setScrollState(SCROLL_STATE_SETTLING);
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params.width, params.height);
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final DataSetObservable observable = new DataSetObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** -1 (no id): holders are kept by position, ids are not needed. */
        public long getItemId(int position) {
            return -1;
        }

        /** Holders are kept by position, so stable ids change nothing here. */
        public void setHasStableIds(boolean hasStableIds) {
        }

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        /**
         * Treated as a full data change, so every item on screen is bound again. The support
         * library reports the move of one item instead.
         */
        public final void notifyItemMoved(int fromPosition, int toPosition) {
            observable.notifyChanged();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = -1;
        int viewType;
        int generation = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Hands out the items' views, bound to their positions, and takes back those off screen. */
    public final class Recycler {

        public View getViewForPosition(int position) {
            return obtain(position).itemView;
        }

        /** A view that is not on screen goes to the pool; those on screen stay where they are. */
        public void recycleView(View view) {
            ViewHolder holder = getChildViewHolder(view);
            if (holder != null && view.getParent() == null && bound.get(holder.position) == holder) {
                bound.remove(holder.position);
                recycle(holder);
            }
        }
    }

    public abstract static class LayoutManager {

        int spanCount = 1;
        RecyclerView recyclerView;

        /** The list's own measure: the size its parent gives, or its minimum. */
        public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
            recyclerView.defaultOnMeasure(widthSpec, heightSpec);
        }

        public void setMeasuredDimension(int widthSize, int heightSize) {
            recyclerView.setMeasuredDimension(widthSize, heightSize);
        }

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        public int getPaddingLeft() {
            return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
        }

        public int getPaddingRight() {
            return recyclerView == null ? 0 : recyclerView.getPaddingRight();
        }

        public int getPaddingTop() {
            return recyclerView == null ? 0 : recyclerView.getPaddingTop();
        }

        public int getPaddingBottom() {
            return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
        }

        /**
         * Measures an item within the list's width, less the list's padding, the item's decoration offsets, margins
         * and widthUsed; along the list it is as long as it wants (or its own fixed size).
         */
        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            recyclerView.decorate(child, lp);
            child.measure(getChildMeasureSpec(recyclerView.widthSpec, getPaddingLeft() + getPaddingRight()
                    + lp.insets.left + lp.insets.right + lp.leftMargin + lp.rightMargin + widthUsed, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), getPaddingTop()
                    + getPaddingBottom() + lp.insets.top + lp.insets.bottom + lp.topMargin + lp.bottomMargin
                    + heightUsed, lp.height));
        }

        // an item's edges and measured size with its decoration offsets
        public int getDecoratedLeft(View child) {
            return child.getLeft() - ((LayoutParams) child.getLayoutParams()).insets.left;
        }

        public int getDecoratedRight(View child) {
            return child.getRight() + ((LayoutParams) child.getLayoutParams()).insets.right;
        }

        public int getDecoratedTop(View child) {
            return child.getTop() - ((LayoutParams) child.getLayoutParams()).insets.top;
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + ((LayoutParams) child.getLayoutParams()).insets.bottom;
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).insets;
            return child.getMeasuredWidth() + insets.left + insets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).insets;
            return child.getMeasuredHeight() + insets.top + insets.bottom;
        }

        /** Pixels laid out past the bottom edge, so that the items there are bound before they show. */
        protected int getExtraLayoutSpace(State state) {
            return 0;
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            // Jumps to the position. The support library's base LayoutManager does not scroll
            // here; it only logs that this method must be overridden.
            recyclerView.scrollToPosition(position);
        }

        /** Scrolls are not animated: the list goes to the scroller's target at once. */
        public void startSmoothScroll(SmoothScroller smoothScroller) {
            recyclerView.scrollToPosition(smoothScroller.targetPosition);
        }
    }

    public abstract static class SmoothScroller {

        int targetPosition = -1;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }
    }

    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    public interface OnItemTouchListener {

        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

        /**
         * This stub never calls this. The support library's RecyclerView passes each
         * requestDisallowInterceptTouchEvent on to its item touch listeners.
         */
        default void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    public static class State {
    }

    public static class LayoutParams extends MarginLayoutParams {

        ViewHolder holder;
        // the decorations' offsets around the item
        final Rect insets = new Rect();

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
