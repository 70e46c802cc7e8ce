package com.brabevik.ireader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * The reader's pager in the manner of JazzyViewPager: it turns its pages either way (setVertical) and keeps each
 * page's object by position, so that the reader finds the view of a page. Its outline colour is the one the page
 * outlines (OutlineContainer) are drawn in.
 */
public class JazzyViewPager extends VerticalPager {
    /**
     * Opaque ARGB. It is static, so every pager shares one outline colour.
     */
    public static int outlineColor = 0xFF33B5E5;
    /**
     * Keyed by page position. An entry the pager no longer holds is dropped when
     * findViewFromObject misses it.
     */
    final HashMap<Integer, Object> objects = new HashMap<Integer, Object>();
    /** the page shown */
    public ManhuaGestureImageRL currentView;

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isHorizontal() {
        return !vertical;
    }

    public void setObjectForPosition(Object object, int position) {
        objects.put(position, object);
    }

    /** The view of the page at the position while the pager holds it, else null. */
    public View findViewFromObject(int position) {
        Object object = objects.get(position);
        // A null object skips the search and falls through to the removal.
        for (int i = 0; object != null && i < getChildCount(); i++) {
            if (adapter.isViewFromObject(getChildAt(i), object)) {
                return getChildAt(i);
            }
        }
        objects.remove(position);
        return null;
    }

    public int getCurrentIndex() {
        return getCurrentItem();
    }
}
