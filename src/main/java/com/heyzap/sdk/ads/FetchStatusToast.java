/*
 * UI-thread task that shows, as a short toast on the FetchAdRunnable's activity, the message of a
 * fetch that was already done when checked.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

class FetchStatusToast implements Runnable {
    final FetchAdRunnable outer;
    final String message;

    FetchStatusToast(FetchAdRunnable outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(outer.activity, message, Toast.LENGTH_SHORT).show();
    }
}
