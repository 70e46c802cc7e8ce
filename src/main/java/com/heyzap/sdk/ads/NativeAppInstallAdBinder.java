/*
 * Binds a Google app-install native ad into the holder's views and wraps them in a
 * NativeAppInstallAdView. That view is added to the button container, the display is reported to
 * the MediationNativeAd, and clicks on the container are routed to it.
 */
package com.heyzap.sdk.ads;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

class NativeAppInstallAdBinder implements Runnable {
    final NativeAdAdapter holder;
    final NativeAppInstallAd ad;
    final MediationNativeAd mediationAd;

    NativeAppInstallAdBinder(NativeAdAdapter holder, NativeAppInstallAd ad, MediationNativeAd mediationAd) {
        this.holder = holder;
        this.ad = ad;
        this.mediationAd = mediationAd;
    }

    @Override
    public void run() {
        holder.titleView.setText(ad.getHeadline());
        holder.bodyView.setText(ad.getBody());
        // ctaView receives the icon drawable's bounds as width x height, for example "64x64",
        // rather than any action label.
        holder.ctaView.setText(String.format("%sx%s",ad.getIcon().getDrawable().getBounds().width(),ad.getIcon().getDrawable().getBounds().height()));
        String imageUrl = ad.getIcon().getUri().toString();
        new ImageLoadTask(holder.activity, holder.iconView).execute(new String[]{imageUrl});

        // Only the first image is used, and its size text goes into advertiserView. With no
        // images, the image task gets an empty URL.
        imageUrl = "";
        if (!ad.getImages().isEmpty()) {
            imageUrl = ad.getImages().get(0).getUri().toString();
            holder.advertiserView.setText(String.format("%sx%s",ad.getImages().get(0).getDrawable().getBounds().width(),ad.getImages().get(0).getDrawable().getBounds().height()));
        }
        new ImageLoadTask(holder.activity, holder.imageView).execute(new String[]{imageUrl});

        NativeAppInstallAdView adView = new NativeAppInstallAdView(holder.activity);

        adView.setBodyView(holder.bodyView);
        adView.setHeadlineView(holder.titleView);
        adView.setIconView(holder.iconView);
        adView.setImageView(holder.imageView);
        // The adapter's container goes into the install ad view, which goes into the button
        // container.
        adView.addView(holder.container);
        adView.setNativeAd(ad);
        holder.buttonContainer.addView(adView);
        // The display is reported only after the ad view has been attached to the button
        // container.
        mediationAd.notifyDisplayed();

        holder.buttonContainer.setOnClickListener(new NativeAppInstallClickListener(this));
    }
}
