/*
 * A right swipe on the source storage screen closes it, with no enter animation and a
 * scale-to-center exit animation.
 */
package com.brabevik.imore;

import android.content.Context;

import com.brabevik.imanga.SwipeTouchListener;

class SourceStorageBackHandler extends SwipeTouchListener{
    final SourceStorageManagerAC activity;

    SourceStorageBackHandler(SourceStorageManagerAC ac,Context ctx){
        super(ctx);
        this.activity = ac;
    }

    @Override
    public void onSwipeRight() {
        activity.finish();
        activity.overridePendingTransition(0,R.anim.activity_scale_to_center);
    }
}
