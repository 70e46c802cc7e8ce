package com.heyzap.sdk.ads;

/**
 * Opens a Fyber rewarded video as FyberOfferWallWrapperActivity opens an offer wall; the video
 * screen returns RESULT_OK when it was watched to its end.
 */
public class FyberRewardedWrapperActivity extends FyberOfferWallWrapperActivity {
    /**
     * This field hides the parent's one; getListener returns it, so displayed and closed go here
     * too.
     */
    private static RewardedWrapperListener listener;

    public static void setListener(RewardedWrapperListener listener) {
        FyberRewardedWrapperActivity.listener = listener;
    }

    @Override
    OfferWallWrapperListener getListener() {
        return listener;
    }

    @Override
    void onResult(int resultCode) {
        // Any code other than RESULT_OK counts as incomplete.
        if (resultCode == RESULT_OK) {
            listener.onCompleted();
        } else {
            listener.onIncomplete();
        }
    }
}
