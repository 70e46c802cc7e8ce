/*
 * Routes Unity Ads callbacks by placement id through the host's shows and pending maps. A start
 * completes that placement's show result with success, and a finish removes the show and settles
 * its shown and closed futures. Errors end either every open show or every pending load. Shows
 * leave the map on finish or on a show error, while loads are only completed here.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.FetchState;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.ErrorCode;
import com.heyzap.mediation.adapter.Adapter;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Translates Unity Ads events into the adapter's shows and loads, and into adapter events.
 * Readiness is polled (UnityAdsReadyPollTask), so the ready event needs nothing.
 */
class UnityAdsListener implements IUnityAdsListener {
    private final Adapter callback;
    final UnityAdsAdapter host;

    public UnityAdsListener(UnityAdsAdapter host, Adapter callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {
        this.callback.trackEvent("show");
        this.host.shows.get(placementId).result.set(new AdResult());
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // Only COMPLETED counts as a full view; any other finish state sets shown to false.
        boolean completed = finishState == UnityAds.FinishState.COMPLETED;
        // Only the incentivized placement reports a reward result, while every placement then
        // reports dismiss.
        if (placementId.equals(this.host.getPlacementId(AdFormat.INCENTIVIZED))) {
            this.callback.trackEvent(completed ? "incentivized_result_complete" : "incentivized_result_incomplete");
        }
        this.callback.trackEvent("dismiss");
        FetchState show = this.host.shows.remove(placementId);
        show.shown.set(completed);
        show.closed.set(true);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        switch (unityAdsError) {
            case SHOW_ERROR:
            case VIDEO_PLAYER_ERROR:
                // Show errors carry no placement id, so every open show fails with INTERNAL and
                // the map is emptied.
                for (FetchState show : this.host.shows.values()) {
                    show.result.set(new AdResult(message, ErrorCode.INTERNAL));
                }
                this.host.shows.clear();
                break;
            default:
                // A load error ends the loads; ResultCheckTask records it and polls anew.
                for (PendingAd ad : this.host.pending.values()) {
                    ad.future.set(new AdStatus(ErrorCode.INTERNAL, message));
                }
        }
    }
}
