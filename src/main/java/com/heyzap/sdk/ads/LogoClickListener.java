package com.heyzap.sdk.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the click URL of the native ad whose logo was tapped.
 */
class LogoClickListener implements View.OnClickListener {
    final MediationViewUpdater updater;

    LogoClickListener(MediationViewUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View view) {
        // The URL is read at tap time and must not be null, since Uri.parse does not accept null.
        updater.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updater.mediationAd.getClickUrl())));
    }
}
