/*
 * Public wrapper for one mediated native ad. load sends a NATIVE request with a timeout of 30000
 * through MediationManager and hands the future to NativeAdLoadRunnable on the shared executor.
 * The accessors delegate to the NativeAdData given to setNativeAd, so they throw until an ad is
 * set. notifyDisplayed and handleClick fire the ad's own callbacks first and then the listener.
 */
package com.heyzap.sdk.ads;

import android.view.View;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.MediationManager;
import com.heyzap.ads.request.AdRequest;

import java.util.concurrent.atomic.AtomicBoolean;

public class MediationNativeAd {
    /**
     * This flag is set by the first load call and never cleared in this class, so later load calls
     * on the same object do nothing.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private NativeAdData nativeAd;
    private AdExtras config;
    MediationAdListener listener;
    AdEventListener eventListener;

    public MediationNativeAd(AdExtras config) {
        if (config == null) {
            // A null config is replaced with an empty AdExtras, so load always attaches extras.
            this.config = new AdExtras();
        } else {
            this.config = config;
        }
    }

    public MediationNativeAd() {
        this(null);
    }

    public void setListener(MediationAdListener listener) {
        this.listener = listener;
    }

    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public String getHeadline() {
        return nativeAd.getHeadline();
    }

    public AdImage getIcon() {
        return nativeAd.getIcon();
    }

    public AdImage getImage() {
        return nativeAd.getImage();
    }

    public String getBody() {
        return nativeAd.getBody();
    }

    public AdImage getLogo() {
        return nativeAd.getLogo();
    }

    public String getClickUrl() {
        return nativeAd.getClickUrl();
    }

    protected void setNativeAd(NativeAdData nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void registerView(View view) {
        if (view != null && nativeAd != null) {
            nativeAd.registerView(view);
        }
    }

    public void load(String placement, String label) {
        // compareAndSet lets exactly one caller start a request, even when several threads call
        // load at once.
        if (loading.compareAndSet(false, true)) {
            final MediationManager mediator = MediationManager.getInstance();
            AdRequest request = new AdRequest(AdFormat.NATIVE, placement, null);
            request.setExtras(config);
            request.setTimeout(30000);
            // A null label leaves the request's label unset.
            if (label != null) {
                request.setLabel(label);
            }
            PendingFuture<NativeAdData> fetchResult = mediator.requestAdAsync(request);
            fetchResult.addListener(new NativeAdLoadRunnable(this, fetchResult), ConfigProvider.getExecutor());
        }
    }

    public void notifyDisplayed() {
        if (nativeAd != null) {
            // The display callback is fired with a fresh AdResult before the ad's own
            // notifyDisplayed. The listener is told even when no ad is set.
            nativeAd.displayCallback.onResult(new AdResult());
            nativeAd.notifyDisplayed();
        }
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    public void handleClick(View view) {
        if (nativeAd != null) {
            nativeAd.clickCallback.onResult(true);
            nativeAd.handleClick(view);
        }
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }
}
