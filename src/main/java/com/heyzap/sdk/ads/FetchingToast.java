/*
 * UI-thread task that tells the user a fetch is still pending, with a short toast on the
 * FetchAdRunnable's activity.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

class FetchingToast implements Runnable {
    final FetchAdRunnable outer;

    FetchingToast(FetchAdRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Toast.makeText(outer.activity, "Fetching (may take up to 60 seconds)", Toast.LENGTH_SHORT).show();
    }
}
