package com.heyzap.sdk.admob;

import com.heyzap.mediation.adapter.Adapter;
import com.vungle.publisher.EventListener;

/**
 * Keeps the adapter and callback. None of the Vungle events below changes state or reaches the
 * callback.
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

    }

    @Override
    public void onAdStart(String placementId) {

    }

    @Override
    public void onAdUnavailable(String reason) {

    }

    @Override
    public void onAdPlayableChanged(String placementId, boolean isAdPlayable) {

    }

    @Override
    public void onVideoView(String placementId, boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

    }
}
