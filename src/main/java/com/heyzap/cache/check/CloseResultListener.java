package com.heyzap.cache.check;

import com.heyzap.sdk.ads.AdCallback;

/**
 * Tells the listeners that a shown ad was closed.
 */
class CloseResultListener implements Runnable {
    final AdStats owner;

    CloseResultListener(AdStats owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (AdCallback listener : owner.listeners) {
            // Unlike the other callbacks, a close carries no tag.
            listener.onAdClosed();
        }
    }
}
