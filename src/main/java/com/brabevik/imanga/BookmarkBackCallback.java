/*
 * Treats a right swipe on the bookmark screen as back: it sets the finishing flag, finishes the
 * activity and slides it out to the right.
 */
package com.brabevik.imanga;

import android.content.Context;

class BookmarkBackCallback extends SwipeTouchListener 
{
    final ManhuaBMark activity;
    
    BookmarkBackCallback(ManhuaBMark activity, final Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public void onSwipeRight() {
        activity.finishing = true;
        activity.finish();
        activity.overridePendingTransition(0, R.anim.exit_to_right);
    }
}
