package com.heyzap.sdk.ads;

import android.widget.Toast;

/**
 * Short toast (duration 0) confirming a click.
 */
class ClickToastRunnable implements Runnable
{
    final NativeAdViewListener listener;
    
    ClickToastRunnable(final NativeAdViewListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        Toast.makeText(this.listener.activity, "Ad Clicked", 0).show();
    }
}
