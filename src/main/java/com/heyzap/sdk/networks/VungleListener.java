package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.ErrorCode;
import com.heyzap.mediation.adapter.Adapter;
import com.vungle.publisher.EventListener;

/**
 * Translates Vungle events into the adapter's show and load, and into adapter events.
 * Playability is polled (VungleReadyPollTask), and the end of an ad tells how much was viewed, so those
 * two events need nothing.
 */
class VungleListener implements EventListener {
    final VungleAdapter parent;
    Adapter callback;
    public VungleListener(VungleAdapter parent, Adapter callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        if (wasCallToActionClicked) {
            this.callback.trackEvent("click");
            this.parent.showing.ready.set(true);
        }
        if (this.parent.adFormat == AdFormat.INCENTIVIZED) {
            this.callback.trackEvent(wasSuccessfulView ? "incentivized_result_complete" : "incentivized_result_incomplete");
        }
        this.callback.trackEvent("dismiss");
        this.parent.showing.shown.set(wasSuccessfulView);
        this.parent.showing.closed.set(true);
    }

    @Override
    public void onAdStart(String placementId) {
        this.callback.trackEvent("show");
        this.parent.showing.result.set(new AdResult());
    }

    /**
     * The ad could not be played: the show fails, and so does the load, which CompletionTask
     * reports and polls anew.
     */
    @Override
    public void onAdUnavailable(String reason) {
        this.parent.showing.result.set(new AdResult(reason, ErrorCode.NO_FILL));
        this.parent.fetchResults.get(this.parent.adFormat).result.set(new AdStatus(ErrorCode.NO_FILL, reason));
    }

    @Override
    public void onAdPlayableChanged(String placementId, boolean isAdPlayable) {

    }

    @Override
    public void onVideoView(String placementId, boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

    }
}
