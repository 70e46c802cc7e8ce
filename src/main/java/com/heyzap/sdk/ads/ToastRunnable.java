/*
 * Runnable posted by NativeAdViewListener.onError that uses the listener's activity as the toast
 * context and calls getMessage only when it runs.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

/**
 * Shows an error message as a long toast.
 */
class ToastRunnable implements Runnable
{
    final NativeAdViewListener listener;
    final ErrorMessageProvider notice;
    
    ToastRunnable(final NativeAdViewListener listener, final ErrorMessageProvider notice) {
        this.listener = listener;
        this.notice = notice;
    }
    
    @Override
    public void run() {
        Toast.makeText(this.listener.activity, this.notice.getMessage(), Toast.LENGTH_LONG).show();
    }
}
