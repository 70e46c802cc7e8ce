/*
 * Task that calls the activity's showInterstitial when run, but only while its interstitialShown
 * flag is false, so an earlier show suppresses this one.
 */
package com.heyzap.sdk.ads;

class DelayedAutoShowRunnable implements Runnable {
    final MediationTestActivity activity;

    DelayedAutoShowRunnable(MediationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.interstitialShown) {
            activity.showInterstitial();
        }
    }
}
