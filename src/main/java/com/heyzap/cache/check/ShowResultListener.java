/*
 * Added by AdStats.recordResult to the show's result future. Each listener then hears that the ad
 * was shown, or that showing it failed.
 */
package com.heyzap.cache.check;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.Callback;
import com.heyzap.sdk.ads.AdCallback;

/**
 * Tells the listeners whether an ad was shown.
 */
class ShowResultListener implements Callback<AdResult> {
    final AdStats owner;
    final String tag;

    ShowResultListener(AdStats owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onResult(AdResult result) {
        for (AdCallback listener : owner.listeners) {
            // A result with success false becomes onAdError with the tag, the same call
            // recordFailure makes.
            if (result.success) {
                listener.onAdShown();
            } else {
                listener.onAdError(tag);
            }
        }
    }
}
