package com.heyzap.sdk.ads;

import com.heyzap.house.abstr.ActivityCallbacks;

/**
 * Forwards content callbacks to the interstitial activity; unused events are ignored.
 */
class InterstitialActivityListener implements ActivityCallbacks
{
    final HeyzapInterstitialActivity activity;
    
    InterstitialActivityListener(final HeyzapInterstitialActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReady() {
        this.activity.onContentReady();
    }
    
    @Override
    public void onStateChanged(final Integer n) {
    }
    
    @Override
    public void onClose() {
        // The ad view is stopped before the activity closes.
        this.activity.adView.stop();
        this.activity.close();
    }
    
    @Override
    public void onClick() {
        this.activity.handleClick();
    }
    
    @Override
    public void onOpenUrl(final String s, final String s2) {
        this.activity.openUrl(s, s2);
    }
    
    @Override
    public void onShow() {
    }
    
    @Override
    public void onVideoStart() {
    }
    
    @Override
    public void onVideoComplete() {
    }
    
    @Override
    public void onVideoProgress(final int n, final float n2) {
    }
    
    @Override
    public void onHide() {
    }
}
