/*
 * Relays callbacks from a house interstitial ad view to its HeyzapInterstitialActivity. Ready,
 * close, click and URL-open events are forwarded. State, show, hide and all video events are
 * ignored.
 */
package com.heyzap.sdk.ads;

import com.heyzap.house.abstr.ActivityCallbacks;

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
    public void onStateChanged(final Integer state) {
    }
    
    @Override
    public void onClose() {
        // The ad view is stopped before close is called on the activity.
        this.activity.adView.stop();
        this.activity.close();
    }
    
    @Override
    public void onClick() {
        this.activity.handleClick();
    }
    
    @Override
    public void onOpenUrl(final String url, final String fallbackUrl) {
        // Both the primary and fallback URLs are passed on unchanged.
        this.activity.openUrl(url, fallbackUrl);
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
    public void onVideoProgress(final int position, final float fraction) {
    }
    
    @Override
    public void onHide() {
    }
}
