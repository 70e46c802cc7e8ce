/*
 * Handles swipe gestures on the manga detail screen: a right swipe finishes the activity with an
 * exit-to-right animation, a down swipe hides the popup view and an up swipe shows it.
 */
package com.brabevik.imanga;

import android.content.Context;

class DetailFinishCallback extends SwipeTouchListener
{
    final ManhuaDetailAC activity;
    
    DetailFinishCallback(ManhuaDetailAC activity, final Context ctx) {
        super(ctx);
        
        this.activity = activity;
    }
    
    @Override
    public void onSwipeRight() {
        activity.finishing = true;
        activity.finish();
        activity.overridePendingTransition(0, R.anim.exit_to_right);
    }
    
    @Override
    public void onSwipeDown() {
        activity.popupView.setShown(false);
    }
    
    @Override
    public void onSwipeUp() {
        activity.popupView.setShown(true);
    }
}
