/*
 * Lays out an adapter's pages in a strip along one axis, each page the size of the pager, and
 * shows a page by scrolling the pager itself rather than by moving the children. setCurrentItem
 * clamps the item and calls populate, which keeps only the current page and its immediate
 * neighbours alive through the adapter. It then scrolls to item × page size, either at once or
 * through the Scroller that computeScroll steps on each frame. Touches reach the children until
 * onInterceptTouchEvent sees a drag along the paging axis pass the slop. From then on onTouchEvent
 * follows the finger, and on release it picks the page to settle on.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * The reader's copy of the support library's ViewPager, as far as the reader uses it: the pages of an adapter (the
 * support PagerAdapter) side by side, each as large as the pager; the current page and its neighbours are kept. A
 * drag moves the pages with the finger; on release a fling or a drag past half a page turns to the next or previous
 * page, else the page settles back. Pages lie left to right here, top to bottom when the pager is vertical
 * (VerticalPager).
 */
public class ViewPager extends ViewGroup {
    android.support.v4.view.PagerAdapter adapter;
    int currentItem;
    boolean vertical;
    /**
     * Parallel lists: entry i of pageObjects is the adapter's object for the position at entry i
     * of pagePositions, and both lists are changed together.
     */
    final ArrayList<Object> pageObjects = new ArrayList<Object>();
    final ArrayList<Integer> pagePositions = new ArrayList<Integer>();
    /**
     * Registered only while an adapter is set, so that a data change rebuilds the pages.
     */
    final DataSetObserver observer = new PagerObserver();
    final Scroller scroller;
    /**
     * Read from the platform's configuration and scaled to the screen: the distance a finger must
     * travel before a drag starts, and the range of fling speeds in pixels per second.
     */
    final int touchSlop, minimumVelocity, maximumVelocity;
    VelocityTracker velocityTracker;
    boolean dragging;
    /**
     * Touch coordinates along the paging axis (Main) and across it (Cross); lastMain is the point
     * of the previous move, so each move scrolls only by its own delta.
     */
    float downMain, downCross, lastMain;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateQuintInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        setAccessibilityDelegate(new ViewPagerAccessibilityDelegate(this));
    }

    class PagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // every page is made again
            removePages();
            // setCurrentItem builds the kept pages again and clamps the item if the count shrank;
            // if no items are left it returns early and the pager stays empty.
            setCurrentItem(currentItem, false);
        }
    }

    public void setAdapter(android.support.v4.view.PagerAdapter newAdapter) {
        // The old adapter is detached before its pages are destroyed, so it no longer reports
        // changes to this pager.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            removePages();
        }
        adapter = newAdapter;
        currentItem = 0;
        // A new adapter always starts at its first page.
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public android.support.v4.view.PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Clamped into range: with 10 items, 12 becomes 9 and -3 becomes 0.
        currentItem = Math.max(0, Math.min(item, adapter.getCount() - 1));
        populate();
        // Pages sit at position × page size, so item 3 on a pager 1080 pixels wide scrolls to
        // 3240.
        int target = currentItem * pageSize();
        if (smoothScroll) {
            int from = vertical ? getScrollY() : getScrollX();
            // Only the paging axis moves. The 300 ms animation is stepped by computeScroll on each
            // frame that postInvalidateOnAnimation requests.
            scroller.startScroll(vertical ? 0 : from, vertical ? from : 0, vertical ? 0 : target - from,
                    vertical ? target - from : 0, 300);
            postInvalidateOnAnimation();
        } else {
            // Any running animation is stopped first, so it cannot pull the scroll away after the
            // jump.
            scroller.forceFinished(true);
            scrollTo(vertical ? 0 : target, vertical ? target : 0);
        }
    }

    /** Pages turn top to bottom when vertical, else left to right; the current page stays. */
    public void setVertical(boolean vertical) {
        if (this.vertical != vertical) {
            this.vertical = vertical;
            requestLayout();
            // The scroll is set again on the new axis, because pageSize now reads the other
            // dimension.
            setCurrentItem(currentItem, false);
        }
    }

    int pageSize() {
        return vertical ? getHeight() : getWidth();
    }

    /**
     * Destroys every kept page through the adapter, between startUpdate and finishUpdate, and
     * empties both lists even when there is no adapter.
     */
    void removePages() {
        if (adapter != null) {
            adapter.startUpdate(this);
            for (int i = 0; i < pageObjects.size(); i++) {
                adapter.destroyItem(this, pagePositions.get(i), pageObjects.get(i));
            }
            adapter.finishUpdate(this);
        }
        pageObjects.clear();
        pagePositions.clear();
    }

    /** Keeps the pages of the current item and its neighbours, and makes the current one primary. */
    void populate() {
        // Needs an adapter; both callers check for one before calling.
        adapter.startUpdate(this);
        // Walks backwards so that removing entry i does not shift the entries still to be checked.
        // A page is dropped when it is more than one away from the current item, or when it lies
        // past the end of an adapter that shrank.
        for (int i = pageObjects.size() - 1; i >= 0; i--) {
            int position = pagePositions.get(i);
            if (Math.abs(position - currentItem) > 1 || position >= adapter.getCount()) {
                adapter.destroyItem(this, position, pageObjects.remove(i));
                pagePositions.remove(i);
            }
        }
        // With currentItem 5 of 10, positions 4 to 6 are kept; at item 0 only 0 and 1 are kept,
        // and with a single item only 0.
        int last = Math.min(adapter.getCount() - 1, currentItem + 1);
        for (int position = Math.max(0, currentItem - 1); position <= last; position++) {
            if (!pagePositions.contains(position)) {
                pageObjects.add(adapter.instantiateItem(this, position));
                pagePositions.add(position);
            }
        }
        // The index is -1 when the adapter is empty, because setAdapter calls populate without
        // checking the count.
        int current = pagePositions.indexOf(currentItem);
        if (current >= 0) {
            adapter.setPrimaryItem(this, currentItem, pageObjects.get(current));
        }
        adapter.finishUpdate(this);
        // Each child that isViewFromObject ties to a kept object takes that object's position,
        // which onLayout uses to place it; a child that matches no object keeps its old position.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (int j = 0; j < pageObjects.size(); j++) {
                if (adapter.isViewFromObject(child, pageObjects.get(j))) {
                    ((LayoutParams) child.getLayoutParams()).position = pagePositions.get(j);
                }
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers, which is 0 when the spec leaves it unspecified, and
        // measures every child to exactly that size.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed side by side at position × size, so position 2 sits at left 2160
            // on a pager 1080 pixels wide; it is the scroll, not the children, that moves.
            int position = ((LayoutParams) child.getLayoutParams()).position;
            int left = vertical ? 0 : position * width;
            int top = vertical ? position * height : 0;
            child.layout(left, top, left + width, top + height);
        }
        // While no animation runs, the scroll is realigned to the current page, so a size change
        // such as a rotation keeps the same page in view.
        if (scroller.isFinished()) {
            scrollTo(vertical ? 0 : currentItem * width, vertical ? currentItem * height : 0);
        }
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation runs; each step scrolls and asks for one more frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !vertical && canPage(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return vertical && canPage(direction);
    }

    /**
     * A negative direction asks for earlier pages, which is possible while the scroll is above 0.
     * Any other direction is possible while the scroll is short of the last page's offset, (count
     * − 1) × page size.
     */
    boolean canPage(int direction) {
        if (adapter == null) {
            return false;
        }
        int scroll = vertical ? getScrollY() : getScrollX();
        return direction < 0 ? scroll > 0 : scroll < (adapter.getCount() - 1) * pageSize();
    }

    float main(MotionEvent event) {
        return vertical ? event.getY() : event.getX();
    }

    float cross(MotionEvent event) {
        return vertical ? event.getX() : event.getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMain = lastMain = main(event);
                downCross = cross(event);
                // a touch while the pages still move takes the gesture
                dragging = !scroller.isFinished();
                // Stopping the animation leaves the pages where the touch caught them.
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = Math.abs(main(event) - downMain);
                // A drag starts only when the finger has moved past the slop along the paging axis
                // and farther along it than across it, so a gesture across the axis stays with the
                // children.
                if (distance > touchSlop && distance > Math.abs(cross(event) - downCross)) {
                    dragging = true;
                    lastMain = main(event);
                    // Once dragging starts, the ancestors may no longer take the gesture back.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        if (dragging) {
            trackVelocity(event);
        }
        // Returning true sends the rest of the gesture to onTouchEvent instead of to the child.
        return dragging;
    }

    void trackVelocity(MotionEvent event) {
        // Obtained on the first tracked event and recycled by onTouchEvent when the gesture ends.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no pages, the touch is not consumed.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMain = lastMain = main(event);
                downCross = cross(event);
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began here, and not through interception, starts after the same
                // slop. lastMain is reset so that the slop distance itself does not make the pages
                // jump.
                if (!dragging && Math.abs(main(event) - downMain) > touchSlop) {
                    dragging = true;
                    lastMain = main(event);
                }
                if (dragging) {
                    int max = (adapter.getCount() - 1) * pageSize();
                    // Moving the finger 20 pixels toward the start of the axis raises the scroll
                    // by 20. The result is clamped between the first page (0) and the last page,
                    // (count − 1) × page size.
                    int scroll = (vertical ? getScrollY() : getScrollX()) + (int) (lastMain - main(event));
                    scroll = Math.max(0, Math.min(scroll, max));
                    scrollTo(vertical ? 0 : scroll, vertical ? scroll : 0);
                    lastMain = main(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in pixels per second, capped at the platform's maximum.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    float velocity = vertical ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
                    int scroll = vertical ? getScrollY() : getScrollX();
                    // The offset is how far past the current page the scroll lies, counted in
                    // pages: a scroll of 3900 on 1080-pixel pages at item 3 gives about 0.61.
                    float offset = (float) scroll / pageSize() - currentItem;
                    int next = currentItem;
                    // A fling faster than the minimum decides the turn, and a negative velocity
                    // (finger moving toward the start) turns to the next page. Otherwise a drag of
                    // more than half a page turns, so 0.61 goes to item 4 while exactly 0.5 stays.
                    // setCurrentItem clamps a turn past either end.
                    if (Math.abs(velocity) > minimumVelocity) {
                        next = velocity < 0 ? currentItem + 1 : currentItem - 1;
                    } else if (Math.abs(offset) > 0.5f) {
                        next = offset > 0 ? currentItem + 1 : currentItem - 1;
                    }
                    setCurrentItem(next, true);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached on both up and cancel: the drag ends and the tracker is returned to the
                // pool.
                dragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        // Every event is consumed while there are pages, so the whole gesture stays with the
        // pager.
        return true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = currentItem;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // setCurrentItem clamps the position to the adapter's range and does nothing while there
        // is no adapter or it has no items.
        setCurrentItem(saved.position, false);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Children must carry this class's LayoutParams, since layout reads their position. Any
        // other params are replaced by a fresh one at position 0 until populate sets the real
        // position.
        return params instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams();
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** a page decoration rather than a page (this copy has none) */
        public boolean isDecor;
        /** the adapter position of the page */
        public int position;

        public LayoutParams() {
            // Every page fills the whole pager.
            super(MATCH_PARENT, MATCH_PARENT);
        }
    }

    public static class SavedState extends View.BaseSavedState {
        /**
         * The current item, written after the parent view's state and read back in the same order.
         */
        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR =
                new Parcelable.ClassLoaderCreator<SavedState>() {
                    // Both createFromParcel forms hand the parcel to this one creator, and the
                    // form without a loader passes null.
                    final ViewPagerSavedStateCreator creator = new ViewPagerSavedStateCreator();

                    @Override
                    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                        return creator.createState(in, loader);
                    }

                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return creator.createState(in, null);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return creator.newArray(size);
                    }
                };
    }
}
