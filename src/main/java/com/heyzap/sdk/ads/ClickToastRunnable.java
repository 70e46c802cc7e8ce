/*
 * Runnable that NativeAdViewListener.onAdClicked posts to the UI thread, using that listener's
 * activity as the toast context.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

/**
 * Short toast confirming a click.
 */
class ClickToastRunnable implements Runnable
{
    final NativeAdViewListener listener;
    
    ClickToastRunnable(final NativeAdViewListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        Toast.makeText(this.listener.activity, "Ad Clicked", Toast.LENGTH_SHORT).show();
    }
}
