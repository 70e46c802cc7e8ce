/*
 * UI-thread task that shows a completed fetch's message as a short toast, reaching the activity
 * through FetchCompleteRunnable and then FetchAdRunnable.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

class FetchCompleteToast implements Runnable {
    final FetchCompleteRunnable outer;
    final String message;

    FetchCompleteToast(FetchCompleteRunnable outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(outer.outer.activity, message, Toast.LENGTH_SHORT).show();
    }
}
