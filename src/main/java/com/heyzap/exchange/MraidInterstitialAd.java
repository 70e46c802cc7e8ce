/*
 * Full-screen variant of the MRAID banner. It reuses the banner constructor, with its feature
 * bridge and timeout, but creates an MRAIDInterstitial and shows it in a given activity.
 */
package com.heyzap.exchange;

import android.app.Activity;

import com.heyzap.internal.ActivityProvider;

import org.nexage.sourcekit.mraid.MRAIDInterstitial;

public class MraidInterstitialAd extends MraidBannerAd  {

    public MraidInterstitialAd(String adId, String clickthroughUrl, String impressionUrl, String priceText, int width, int height, long timeoutSeconds, long timeToLive, boolean cacheable, String markup, ContentType contentType, ActivityProvider activityProvider) {
        super(adId, clickthroughUrl, impressionUrl, priceText, width, height, timeoutSeconds, timeToLive, cacheable, markup, contentType, activityProvider);
    }

    @Override
    public void load() {
        // Unlike the banner, there is no already-loaded check, so each call posts a new view
        // creation.
        activityProvider.getActivity().runOnUiThread(new InterstitialLoadTask(this));
    }

    @Override
    public void show(Activity activity) {
        ((MRAIDInterstitial)mraidView).show(activity);
    }

    @Override
    public boolean isReady() {
        // Not ready until the load task has created mraidView.
        return mraidView != null && mraidView.isReady();
    }

}
