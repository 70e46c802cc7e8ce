/*
 * Binds a Google content native ad into the holder's views, in the same way as the app-install
 * binder but with three differences. The logo goes into the icon slot, the view context comes from
 * the holder's container, and the NativeContentAdView is registered with the MediationNativeAd
 * before it is shown.
 */
package com.heyzap.sdk.ads;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class NativeContentAdBinder implements Runnable {
    final NativeAdAdapter holder;
    final NativeContentAd ad;
    final MediationNativeAd mediationAd;

    NativeContentAdBinder(NativeAdAdapter holder, NativeContentAd ad, MediationNativeAd mediationAd) {
        this.holder = holder;
        this.ad = ad;
        this.mediationAd = mediationAd;
    }

    @Override
    public void run() {
        holder.titleView.setText(ad.getHeadline());
        holder.bodyView.setText(ad.getBody());
        String imageUrl = "";

        // The logo is optional. Without it, ctaView keeps its earlier text and the icon task is
        // started with an empty URL.
        if (ad.getLogo() != null) {
            holder.ctaView.setText(String.format("%sx%s", ad.getLogo().getDrawable().getBounds().width(), ad.getLogo().getDrawable().getBounds().height()));
            imageUrl = ad.getLogo().getUri().toString();
        }

        new ImageLoadTask(holder.activity, holder.iconView).execute(new String[]{imageUrl});
        imageUrl = "";
        // Only the first image is used, and its bounds go to advertiserView as width x height.
        if (!ad.getImages().isEmpty()) {
            imageUrl = ad.getImages().get(0).getUri().toString();
            holder.advertiserView.setText(String.format("%sx%s",ad.getImages().get(0).getDrawable().getBounds().width(),ad.getImages().get(0).getDrawable().getBounds().height()));
        }
        new ImageLoadTask(holder.activity, holder.imageView).execute(new String[]{imageUrl});

        NativeContentAdView _contentAdView = new NativeContentAdView(holder.container.getContext());

        _contentAdView.setBodyView(holder.bodyView);
        _contentAdView.setHeadlineView(holder.titleView);
        _contentAdView.setLogoView(holder.iconView);
        _contentAdView.setImageView(holder.imageView);
        _contentAdView.addView(holder.container);
        _contentAdView.setNativeAd(ad);

        // Registration happens before the view is added to the button container and before
        // notifyDisplayed.
        mediationAd.registerView(_contentAdView);

        holder.buttonContainer.addView(_contentAdView);
        mediationAd.notifyDisplayed();

        holder.buttonContainer.setOnClickListener(new NativeContentClickListener(this));
    }
}
