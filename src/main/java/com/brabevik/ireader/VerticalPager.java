package com.brabevik.ireader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The reader's vertical copy of the ViewPager: the same pager with its pages top to bottom.
 */
public class VerticalPager extends ViewPager {

    public VerticalPager(Context context) {
        // Both constructors end here, so vertical is always true and the delegate always set.
        this(context, null);
    }

    public VerticalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertical = true;
        setAccessibilityDelegate(new VerticalPagerAccessibilityDelegate(this));
    }
}
