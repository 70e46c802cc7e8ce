/*
 * Banner ad callbacks that report to the user through short toasts on the given activity: an error
 * shows its provider's message, a click shows a fixed notice, and a finished load does nothing.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

class BannerAdEventListener implements BannerAdListener {
    final MediationTestActivity activity;

    BannerAdEventListener(MediationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BannerAdView _view, ErrorMessageProvider error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaded(BannerAdView _view) {

    }

    @Override
    public void onClick(BannerAdView _view) {
        Toast.makeText(activity, "Click Received", Toast.LENGTH_SHORT).show();
    }
}
