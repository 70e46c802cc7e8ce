/*
 * Added by AdStats.recordResult to the show's ready future. When that completes, this calls
 * onAdLeftApp with the tag on each listener.
 */
package com.heyzap.cache.check;

import com.heyzap.common.ads.Callback;
import com.heyzap.sdk.ads.AdCallback;

/**
 * Tells the listeners of each click on a shown ad.
 */
class ClickResultListener implements Callback<Boolean> {
    final AdStats owner;
    final String tag;

    ClickResultListener(AdStats owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onResult(Boolean clicked) {
        // The owner's list is read at call time, so only the listener set most recently by
        // setListener is told.
        for (AdCallback listener : owner.listeners) {
            listener.onAdLeftApp(tag);
        }
    }
}
