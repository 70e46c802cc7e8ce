package com.heyzap.sdk.networks;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.heyzap.common.ads.AdResult;
import com.heyzap.mediation.adapter.Adapter;

import java.util.Map;

/**
 * One object takes click, display, reward and playback events for a single AppLovin ad.
 * They fill the show's state, each reported as an event of the callback adapter; the ad counts as
 * watched to its end when its reward was verified before it was hidden.
 */
class AppLovinAdCallbacks implements AppLovinAdClickListener, AppLovinAdDisplayListener, AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener {

    private final AdRequestState listener;
    private final Adapter callback;

    /**
     * Both flags start false and record whether a reward or a display happened for this ad.
     */
    boolean rewarded = false;
    boolean displayed = false;


    AppLovinAdCallbacks(AdRequestState listener, Adapter callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        displayed = true;
        callback.trackEvent("show");
        listener.result.set(new AdResult());
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        callback.trackEvent("click");
        listener.ready.set(true);
    }

    @Override
    public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
        rewarded = true;
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        callback.trackEvent(rewarded ? "incentivized_result_complete" : "incentivized_result_incomplete");
        callback.trackEvent("dismiss");
        listener.shown.set(rewarded);
        listener.closed.set(true);
    }
}
