package com.heyzap.sdk.admob;

import com.heyzap.mediation.adapter.Adapter;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Holds the registry and adapter callback. Every Unity Ads event below is ignored and nothing is
 * forwarded to the callback.
 */
class UnityAdsListener implements IUnityAdsListener {
    private final Adapter callback;
    final AdRegistry host;

    public UnityAdsListener(AdRegistry host, Adapter callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

    }
}
