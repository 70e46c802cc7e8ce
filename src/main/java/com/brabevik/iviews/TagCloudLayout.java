package com.brabevik.iviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

/**
 * The search screen's tag cloud: the tags that SearchAc.populateTagLayout scatters over it. In
 * mode 1 they pop in; in any other mode they just show.
 */
public class TagCloudLayout extends RelativeLayout {

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        // Only the children present now pop in; tags added later show without animation.
        if (mode == 1) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_pop));
            }
        }
    }
}
