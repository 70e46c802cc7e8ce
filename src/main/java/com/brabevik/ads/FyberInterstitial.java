/*
 * Adapts an ad network's interstitial to MoPub's custom event interface. loadInterstitial saves
 * the listener and context, then passes a request callback on, and the callback reports the load
 * result back to MoPub. A delivered ad arrives as an Intent, which stays in a field until
 * showInterstitial starts it for a result. Showing does nothing until an Intent has arrived, and
 * it needs the saved context to be an Activity.
 */
package com.brabevik.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fyber.ads.AdUnavailableReason;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class FyberInterstitial extends CustomEventInterstitial {

    public static final String PLACEMENT_ID_KEY = "placement_id" ;
    /**
     * Filled by loadInterstitial, and used afterwards by both the request callbacks and
     * showInterstitial.
     */
    CustomEventInterstitialListener mInterstitialListener;
    protected Intent intent;
    Context context;
    @Override
    protected void loadInterstitial(Context context,
                                    final CustomEventInterstitialListener customEventInterstitialListener,
                                    Map<String, Object> map, Map<String, String> stringStringMap) {
        // Both are saved before the request goes out, because the callbacks and a later show call
        // read them from the fields, not from the parameters.
        mInterstitialListener = customEventInterstitialListener;
        this.context = context;

        InterstitialRequester.a(new RequestCallback() {
            @Override
            public void onAdAvailable(Intent intent) {
                // Keeping the Intent is what lets showInterstitial work later; MoPub is told the
                // ad loaded only after it is stored.
                FyberInterstitial.this.intent = intent;
                mInterstitialListener.onInterstitialLoaded();
            }

            @Override
            public void onAdNotAvailable(AdUnavailableReason reason) {
                // The network having no ad is reported to MoPub as a no-fill failure.
                mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }

            @Override
            public void onRequestError(RequestError error) {
                // A request error clears the intent and reports the load as failed.
                FyberInterstitial.this.intent = null;
                mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_INVALID_STATE);
            }
        }).a(context);
    }

    @Override
    protected void showInterstitial() {

        // Starting an activity for a result needs an Activity. A plain Context, or a load that has
        // not succeeded, leaves show silent, and no shown event is sent.
        if(intent != null && context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, 8792);
            mInterstitialListener.onInterstitialShown();
        }
    }

    @Override
    protected void onInvalidate() {

    }

    /**
     * True only when the extras hold a non-null, non-empty placement_id value. A missing key and
     * "" both give false.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras){
        final String placementId = serverExtras.get(PLACEMENT_ID_KEY);
        return (placementId != null && placementId.length() > 0);
    }
}
