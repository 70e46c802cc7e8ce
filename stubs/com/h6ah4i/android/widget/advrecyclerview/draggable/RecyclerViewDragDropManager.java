// Stand-in for advrecyclerview's RecyclerViewDragDropManager (as called by the app).
// Simple drag-to-reorder: a long press on an item (or, with initiate-on-move, a move) starts a drag when the adapter's
// onCheckCanStartDrag(holder, position, x, y) allows it; while the finger moves, the dragged item is moved onto each
// item it passes over through the adapter's onMoveItem(from, to), if onCheckCanDrop(from, to) allows the drop. The
// dragged item wears the shadow.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.graphics.drawable.NinePatchDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class RecyclerViewDragDropManager implements RecyclerView.OnItemTouchListener, Runnable {

    NinePatchDrawable shadow;
    boolean initiateOnLongPress;
    boolean initiateOnMove = true;
    int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    DraggableItemAdapter draggable;
    RecyclerView recyclerView;
    int touchSlop;
    // the item under the finger that may start a drag
    View candidate;
    float downX;
    float downY;
    // while dragging: the dragged item's position and the view that shows it
    int dragPosition = -1;
    View draggedView;

    public void setDraggingItemShadowDrawable(NinePatchDrawable shadow) {
        this.shadow = shadow;
    }

    public void setInitiateOnLongPress(boolean initiateOnLongPress) {
        this.initiateOnLongPress = initiateOnLongPress;
    }

    public void setInitiateOnMove(boolean initiateOnMove) {
        this.initiateOnMove = initiateOnMove;
    }

    public void setLongPressTimeout(int longPressTimeout) {
        this.longPressTimeout = longPressTimeout;
    }

    /** The adapter must implement DraggableItemAdapter; it is handed back as it is, to be set on the RecyclerView. */
    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        draggable = (DraggableItemAdapter) adapter;
        return adapter;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(this);
    }

    public void release() {
        cancelDrag();
        if (recyclerView != null) {
            recyclerView.removeOnItemTouchListener(this);
            recyclerView = null;
        }
        draggable = null;
    }

    public void cancelDrag() {
        if (recyclerView != null) {
            recyclerView.removeCallbacks(this);
        }
        candidate = null;
        if (draggedView != null) {
            draggedView.setForeground(null);
        }
        draggedView = null;
        dragPosition = -1;
    }

    /** The long press timed out on the candidate. */
    @Override
    public void run() {
        if (candidate != null && recyclerView != null) {
            startDrag();
        }
    }

    void startDrag() {
        int position = recyclerView.getChildAdapterPosition(candidate);
        if (position >= 0 && draggable.onCheckCanStartDrag(recyclerView.getChildViewHolder(candidate), position,
                (int) (downX - candidate.getLeft()), (int) (downY - candidate.getTop()))) {
            dragPosition = position;
            draggedView = candidate;
            // Marks the dragged item in place; the real manager draws a floating copy of the item
            // that follows the finger.
            draggedView.setForeground(shadow);
            if (recyclerView.getParent() != null) {
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        candidate = null;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recyclerView.removeCallbacks(this);
                downX = event.getX();
                downY = event.getY();
                candidate = recyclerView.findChildViewUnder(downX, downY);
                if (candidate != null && initiateOnLongPress) {
                    recyclerView.postDelayed(this, longPressTimeout);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (candidate != null && (Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop)) {
                    recyclerView.removeCallbacks(this);
                    if (initiateOnMove) {
                        startDrag();
                    }
                    candidate = null;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }
        return dragPosition >= 0;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // No edge auto-scroll here, unlike the real manager, which scrolls the list while the
        // dragged item nears its edge.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragPosition >= 0) {
            View target = recyclerView.findChildViewUnder(event.getX(), event.getY());
            int to = target == null ? -1 : recyclerView.getChildAdapterPosition(target);
            if (to >= 0 && to != dragPosition && draggable.onCheckCanDrop(dragPosition, to)) {
                // The adapter is moved at every item passed; the real manager calls onMoveItem
                // once, on the drop.
                draggable.onMoveItem(dragPosition, to);
                dragPosition = to;
                // positions keep their views: the dragged item is now shown by the target view
                draggedView.setForeground(null);
                draggedView = target;
                draggedView.setForeground(shadow);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            cancelDrag();
        }
    }
}
