/*
 * Serves as the BannerAd for one Google banner: it holds the AdView and the four futures that
 * report its load, loaded flag, click and close. reset replaces all four futures with fresh ones.
 * It runs from the constructor, so the futures are never null, and again whenever setVisible tears
 * the view down, so the holder can be loaded anew.
 */
package com.heyzap.sdk.networks;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.SettableFuture;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.view.BannerAd;
import com.heyzap.common.view.SizeListener;

class AdMobBannerHolder implements BannerAd {
    private final Context context;
    /**
     * AdMobNetwork passes null here for banners.
     */
    public final InterstitialAd interstitialAd;
    /**
     * Null until a view is attached; getView then returns null, and getHeight and getWidth need it
     * set.
     */
    public AdView adView;

    public SettableFuture<AdResult> loadEvents;
    public PendingFuture<Boolean> loadedFlag;
    public SettableFuture<Boolean> clickEvents;
    public PendingFuture<Boolean> closedFlag;


    public AdMobBannerHolder(Context context, InterstitialAd interstitialAd) {
        this.context = context;
        this.interstitialAd = interstitialAd;
        reset();
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public int getHeight() {
        // Converts the banner's size to pixels using this context's display density.
        return adView.getAdSize().getHeightInPixels(context);
    }

    @Override
    public int getWidth() {
        return adView.getAdSize().getWidthInPixels(context);
    }

    public void reset() {
        this.loadEvents = SettableFuture.create();
        this.loadedFlag = PendingFuture.create();
        this.clickEvents = SettableFuture.create();
        this.closedFlag = PendingFuture.create();
    }

    @Override
    public boolean setVisible(boolean visible) {
        // Whatever visible is, an existing view is destroyed and the futures renewed; the return
        // tells whether there was a view to destroy.
        if(adView != null) {
            adView.destroy();
            adView = null;
            reset();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setSizeListener(SizeListener listener) {
    }
}
