package com.heyzap.sdk.ads;

/**
 * What FyberRewardedWrapperActivity tells of the Fyber video it opens: also whether the video was
 * watched to its end.
 */
public interface RewardedWrapperListener extends OfferWallWrapperListener {
    void onCompleted();

    /**
     * The counterpart of onCompleted: the video was not watched to its end.
     */
    void onIncomplete();
}
