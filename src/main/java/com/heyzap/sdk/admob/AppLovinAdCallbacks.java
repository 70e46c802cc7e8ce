package com.heyzap.sdk.admob;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.heyzap.mediation.adapter.Adapter;

/**
 * One object takes click, display, reward and playback events for a single AppLovin ad.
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

}
