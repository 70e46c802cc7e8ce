/*
 * Receives native ad load events for two ad types, app-install and content. For each event it
 * posts a binder runnable to the activity's UI thread, and every binder is given this adapter
 * together with the loaded ad objects. Because binding goes through runOnUiThread, the target
 * views are touched only on the UI thread, whichever thread reports the load.
 */
package com.heyzap.sdk.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

class NativeAdAdapter implements AdEventListener
{
    /**
     * The binders receive this adapter rather than the individual views, so these fields carry the
     * view set they fill.
     */
    final MediationTestActivity activity;
    final TextView titleView;
    final TextView bodyView;
    final TextView ctaView;
    final ImageView iconView;
    final TextView advertiserView;
    final ImageView imageView;
    final LinearLayout buttonContainer;
    final RelativeLayout container;
    
    NativeAdAdapter(final MediationTestActivity activity, final TextView titleView, final TextView bodyView, final TextView ctaView, final ImageView iconView, final TextView advertiserView, final ImageView imageView, final LinearLayout buttonContainer, final RelativeLayout container) {
        this.activity = activity;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.ctaView = ctaView;
        this.iconView = iconView;
        this.advertiserView = advertiserView;
        this.imageView = imageView;
        this.buttonContainer = buttonContainer;
        this.container = container;
    }
    
    @Override
    public void onAppInstallAdLoaded(final MediationNativeAd mediationNativeAd, final NativeAppInstallAd nativeAppInstallAd) {
        // The binder gets both the mediation wrapper and the app-install ad, keeping the Google ad
        // object and its mediation context together.
        this.activity.runOnUiThread(new NativeAppInstallAdBinder(this, nativeAppInstallAd, mediationNativeAd));
    }
    
    @Override
    public void onContentAdLoaded(final MediationNativeAd mediationNativeAd, final NativeContentAd nativeContentAd) {
        // Same path as the app-install case but with the content ad binder, so the two ad types
        // are bound by separate runnables.
        this.activity.runOnUiThread(new NativeContentAdBinder(this, nativeContentAd, mediationNativeAd));
    }
}
