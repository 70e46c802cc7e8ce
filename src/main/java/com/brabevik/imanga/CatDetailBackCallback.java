/*
 * Turns a right swipe on the category detail screen into leaving it: it sets the finishing flag,
 * finishes the activity and slides it out to the right.
 */
package com.brabevik.imanga;

import android.content.Context;

class CatDetailBackCallback extends SwipeTouchListener {
    final CatDetailAC activity;
    
    CatDetailBackCallback(final CatDetailAC activity, final Context ctx) {
        super(ctx);
        this.activity = activity;
    }
    @Override
    public void onSwipeRight() {
        activity.finishing = true;
        activity.finish();
        activity.overridePendingTransition(0, R.anim.exit_to_right);
    }
}
