/*
 * Callback that shows a short "Click Received" toast on the activity each time it fires; the
 * Boolean result it receives is not read.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

import com.heyzap.common.ads.Callback;

class ClickToastListener implements Callback<Boolean> {
    final MediationTestActivity activity;

    ClickToastListener(MediationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {
        Toast.makeText(activity, "Click Received", Toast.LENGTH_SHORT).show();
    }
}
