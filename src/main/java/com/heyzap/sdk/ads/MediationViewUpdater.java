/*
 * Fills a native ad layout from a loaded MediationNativeAd and adds it to a list layout. It
 * registers the layout with the ad, sets the headline and body text, and writes the icon and image
 * sizes as width x height. It starts one ImageLoadTask per image, so the downloads run off the UI
 * thread.
 */
package com.heyzap.sdk.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MediationViewUpdater implements Runnable {
    final MediationTestActivity activity;
    final MediationNativeAd mediationAd;
    final RelativeLayout adLayout;
    final TextView titleView;
    final TextView descriptionView;
    final TextView sizeView;
    final ImageView iconView;
    final TextView imageSizeView;
    final ImageView imageView;
    final ImageView logoView;
    final LinearLayout listLayout;

    MediationViewUpdater(MediationTestActivity activity, MediationNativeAd mediationAd, RelativeLayout adLayout, TextView titleView, TextView descriptionView, TextView sizeView, ImageView iconView, TextView imageSizeView, ImageView imageView, ImageView logoView, LinearLayout listLayout) {
        this.activity = activity;
        this.mediationAd = mediationAd;
        this.adLayout = adLayout;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.sizeView = sizeView;
        this.iconView = iconView;
        this.imageSizeView = imageSizeView;
        this.imageView = imageView;
        this.logoView = logoView;
        this.listLayout = listLayout;
    }

    @Override
    public void run() {
        mediationAd.registerView(adLayout);
        titleView.setText(mediationAd.getHeadline());
        descriptionView.setText(mediationAd.getBody());
        // Icon and image are used without null checks, so the ad must supply both.
        AdImage icon = mediationAd.getIcon();
        // For example, an icon 100 wide and 50 high is shown as "100x50".
        sizeView.setText(String.format("%sx%s", icon.getWidth(), icon.getHeight()));
        new ImageLoadTask(activity, iconView).execute(new String[]{icon.getUrl()});
        AdImage image = mediationAd.getImage();
        imageSizeView.setText(String.format("%sx%s", image.getWidth(), image.getHeight()));
        new ImageLoadTask(activity, imageView).execute(new String[]{image.getUrl()});
        // The logo is optional; the logo gets a click listener only when there is also a
        // click URL.
        if (mediationAd.getLogo() != null) {
            new ImageLoadTask(activity, logoView).execute(new String[]{mediationAd.getLogo().getUrl()});
            if (mediationAd.getClickUrl() != null) {
                logoView.setOnClickListener(new LogoClickListener(this));
            }
        }
        // The layout is added last, so it already carries its text and registration when it joins
        // the list. A layout that already has a parent would make addView throw.
        listLayout.addView(adLayout);
    }
}
