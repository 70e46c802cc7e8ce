/*
 * Forwards a click on the button container to the MediationNativeAd as a click on the holder's
 * container view.
 */
package com.heyzap.sdk.ads;

import android.view.View;

class NativeAppInstallClickListener implements View.OnClickListener {
    final NativeAppInstallAdBinder outer;

    NativeAppInstallClickListener(NativeAppInstallAdBinder outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.mediationAd.handleClick(outer.holder.container);
    }
}
