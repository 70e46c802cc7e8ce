/*
 * Relays callbacks from a house video ad view to its HeyzapVideoActivity. Close, click and
 * URL-open events are forwarded. Video completion marks playback complete and notifies the video
 * tracker, and all other events are ignored.
 */
package com.heyzap.sdk.ads;

import com.heyzap.house.abstr.ActivityCallbacks;

class VideoActivityListener implements ActivityCallbacks
{
    final HeyzapVideoActivity activity;
    
    VideoActivityListener(final HeyzapVideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReady() {
    }
    
    @Override
    public void onClose() {
        this.activity.close();
    }
    
    @Override
    public void onStateChanged(final Integer state) {
    }
    
    @Override
    public void onClick() {
        this.activity.handleClick();
    }
    
    @Override
    public void onOpenUrl(final String url, final String fallbackUrl) {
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
        // Playback state is set to complete before the tracker's onComplete call.
        this.activity.setPlaybackState(HeyzapVideoActivity.STATE_COMPLETE);
        this.activity.videoTracker.onComplete();
    }
    
    @Override
    public void onVideoProgress(final int position, final float fraction) {
    }
    
    @Override
    public void onHide() {
    }
}
