/*
 * Callback that does nothing on success and shows a failed AdResult's message as a long toast; the
 * result must not be null.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.Callback;

class ResultToastListener implements Callback<AdResult> {
    final MediationTestActivity activity;

    ResultToastListener(MediationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AdResult result) {
        if (!result.success) {
            Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show();
        }
    }
}
