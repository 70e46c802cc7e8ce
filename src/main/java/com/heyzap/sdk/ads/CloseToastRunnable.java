/*
 * Task that shows a short "Close Received" toast on the activity each time it runs; it takes no
 * input.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

class CloseToastRunnable implements Runnable {
    final MediationTestActivity activity;

    CloseToastRunnable(MediationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Close Received", Toast.LENGTH_SHORT).show();
    }
}
