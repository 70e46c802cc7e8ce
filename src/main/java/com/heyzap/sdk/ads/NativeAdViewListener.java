/*
 * Mediation callbacks for the native ad test screen. A loaded ad is passed, together with every
 * target view, to displayNativeAd. Clicks and errors become toasts posted on the UI thread, and
 * shown events are ignored.
 */
package com.heyzap.sdk.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NativeAdViewListener implements MediationAdListener
{
    final MediationTestActivity activity;
    final RelativeLayout container;
    final TextView titleView;
    final TextView bodyView;
    final TextView advertiserView;
    final ImageView iconView;
    final TextView ctaView;
    final ImageView imageView;
    final ImageView coverView;
    final LinearLayout buttonContainer;
    
    NativeAdViewListener(final MediationTestActivity activity, final RelativeLayout container, final TextView titleView, final TextView bodyView, final TextView advertiserView, final ImageView iconView, final TextView ctaView, final ImageView imageView, final ImageView coverView, final LinearLayout buttonContainer) {
        this.activity = activity;
        this.container = container;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.advertiserView = advertiserView;
        this.iconView = iconView;
        this.ctaView = ctaView;
        this.imageView = imageView;
        this.coverView = coverView;
        this.buttonContainer = buttonContainer;
    }
    
    @Override
    public void onAdLoaded(final MediationNativeAd mediationNativeAd) {
        // Called directly on the calling thread, unlike the click and error paths, which go
        // through runOnUiThread.
        this.activity.displayNativeAd(mediationNativeAd, this.container, this.titleView, this.bodyView, this.advertiserView, this.iconView, this.ctaView, this.imageView, this.coverView, this.buttonContainer);
    }
    
    @Override
    public void onAdClicked(final MediationNativeAd mediationNativeAd) {
        // ClickToastRunnable reads the activity back from this listener, so the activity field
        // must be set for the toast to show.
        this.activity.runOnUiThread(new ClickToastRunnable(this));
    }
    
    @Override
    public void onAdShown(final MediationNativeAd mediationNativeAd) {
    }
    
    @Override
    public void onError(final ErrorMessageProvider mediationMessage) {
        // The error text is read from the provider only when the toast runs, not when the error
        // arrives.
        this.activity.runOnUiThread(new ToastRunnable(this, mediationMessage));
    }
}
